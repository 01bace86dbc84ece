/*
 * Sets the current user's stored theme on every subclass before that subclass inflates its layout,
 * which subclasses do after calling super.onCreate.
 */
package com.belvirex.bluechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.bluechat.App;

public abstract class StyleActivity extends AppCompatActivity  {
    @Override protected void onCreate (Bundle savedInstanceState){

        super.onCreate (savedInstanceState);

        int theme = App.getCurrentUser ().getCurrentTheme ();

        // Index 0 maps to orange and 1 to blue; any other value, such as 2 or -1, falls back to
        // violet.
        switch (theme){
            case 0:
                setTheme (com.belvirex.bluechat.R.style.Theme_App_Orange);
                break;
            case 1:
                setTheme (com.belvirex.bluechat.R.style.Theme_App_Blue);
                break;
            default:
                setTheme (com.belvirex.bluechat.R.style.Theme_App_Violet);
        }
    }
}
