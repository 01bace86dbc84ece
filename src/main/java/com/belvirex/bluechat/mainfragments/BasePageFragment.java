/*
 * Base type for the main pages, each of which must implement onHide.
 */
package com.belvirex.bluechat.mainfragments;

import androidx.fragment.app.Fragment;

public abstract class BasePageFragment extends Fragment {

    public abstract void onHide();
}
