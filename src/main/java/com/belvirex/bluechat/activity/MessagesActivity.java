/*
 * Shows the messages held by MainService and opens a detail screen for a tapped message. onCreate
 * loads every theme from the database, builds a service listener and a connection, binds to the
 * service, and then builds the adapter in initView. Binding callbacks reach the main thread only
 * after onCreate returns, so the adapter exists by the time onServiceConnected hands it the
 * service's messages and registers the listener. Each new message then redraws the list, and
 * onDestroy clears the service's messages, detaches the listener and unbinds.
 */
package com.belvirex.bluechat.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.bluechat.App;
import com.belvirex.bluechat.R;
import com.belvirex.bluechat.adapter.MessageAdapter;
import com.belvirex.bluechat.database.entity.Theme;
import com.belvirex.bluechat.databinding.ActivityMessagesBinding;
import com.belvirex.bluechat.utils.MainService;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MessagesActivity extends StyleActivity {
    private MessageAdapter mMessageAdapter;
    private ActivityMessagesBinding binding;
    private MainService mMainService;
    private ServiceConnection mServiceConnection;
    private MainService.OnBlueServiceListener mOnBlueServiceListener;
    private boolean mBound;

    /**
     * Read once in onCreate and handed to the adapter constructor, so the list is never reloaded
     * while this screen lives.
     */
    List <Theme> themes;

    @Override protected void onCreate (Bundle savedInstanceState){
        super.onCreate (savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_messages);
        setContentView(binding.getRoot());

        // Must run before initView, because the adapter receives this list when it is built.
        themes =App.getDatabase().themeDao().getAll();

        mOnBlueServiceListener = new MainService.OnBlueServiceListener() {
            @Override
            public void onStateChanged( int state) {
            }

            @Override
            public void onNewMessage( String message) {
                // Every row is rebound, not a single inserted one. With the reversed layout from
                // initView, the last adapter position is the item at the top end; for example,
                // with 5 messages this scrolls to position 4.
                mMessageAdapter.notifyDataSetChanged();
                binding.recyclerView.scrollToPosition(mMessageAdapter.getItemCount() - 1);
            }

            @Override
            public void onNewCustomMessage(String message) {

            }


            @Override
            public void onDiscoverModeChanged( boolean enabled) {
            }


            @Override
            public void onWriteMessageSuccess( ) {
            }
        };

        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected( ComponentName name, IBinder service) {
                // The cast assumes the binder this service returns is a MainService.MyBinder.
                mMainService = ((MainService.MyBinder) service).getService();
                // The adapter gets the service's messages once, at connect time. Later arrivals
                // reach the screen only through the listener added on the next line.
                mMessageAdapter.setMessages(mMainService.getMessages());
                mMainService.addListener(mOnBlueServiceListener);
            }

            @Override
            public void onServiceDisconnected( ComponentName name) {
                // Only the reference is dropped. The listener stays registered, and onDestroy
                // skips clearing messages when this has run.
                mMainService = null;
            }
        };

        Intent intent = new Intent(this, MainService.class);
        try {
            // BIND_AUTO_CREATE starts the service if it is not running. A failure here is
            // swallowed, so mBound stays false and onDestroy() skips unbinding.
            mBound = bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable ignored) {
        }

        initView();
    }

    @Override protected void onDestroy() {
        // Cleanup runs only once connected. It clears the service's messages and detaches the
        // listener before unbinding, which runs whenever the bind succeeded.
        if (mMainService != null) {
            mMainService.clearMessages();
            mMainService.removeListener(mOnBlueServiceListener);
        }
        if (mBound) {
            unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    private void initView(){
        binding.ibClose.setColorFilter(Color.WHITE);
        // Each tap hands over the message text, its title, a theme number and an optional icon,
        // which are turned into extras for DetailMessageActivity.
        mMessageAdapter = new MessageAdapter(
                themes,
                new MessageAdapter.OnMessageClickListener() {
                    @Override
                    public void onMessageClick(Bitmap bitmap,int theme ,String title,String message) {
                        Intent intent = new Intent(MessagesActivity.this, DetailMessageActivity.class);
                        intent.putExtra (DetailMessageActivity.MESSAGE, message);
                        intent.putExtra (DetailMessageActivity.TITLE, title);
                        intent.putExtra (DetailMessageActivity.THEME_ID, theme);
                        // The icon is optional. When present, it is PNG-encoded into a byte array,
                        // because a Bitmap cannot be put into an Intent extra as a plain value;
                        // the quality 100 has no effect on lossless PNG.
                        if (bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream ();
                            bitmap.compress (Bitmap.CompressFormat.PNG, 100, stream);
                            intent.putExtra (DetailMessageActivity.ICON, stream.toByteArray ());
                        }

                        startActivity (intent);
                    }

                });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Reverse layout draws adapter position 0 at the bottom, and stack-from-end pins short
        // lists to the bottom edge.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);

        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(mMessageAdapter);

        // Tapping the toolbar area or the close button both end the screen.
        binding.flToolbar.setOnClickListener(v -> finish());

        binding.ibClose.setOnClickListener(v -> finish());

    }
}
