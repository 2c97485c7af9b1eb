/*
 * Hosts one chat conversation in an EaseChatFragment inside the container layout. It keeps a
 * static reference to the live instance and makes sure only one chat is open at a time. A new
 * intent for a different userId restarts the activity, while the back key is passed on to the
 * fragment.
 */
package com.talvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.easemob.easeui.ui.EaseChatFragment;
import com.talvaria.R;
import com.talvaria.base.BaseActivity;
import com.talvaria.fragment.ChatFragment;

public class ChatActivity extends BaseActivity {
    /**
     * Static handle to the current chat screen. It is set in onCreate and cleared in onDestroy
     * only when it still points at this instance.
     */
    public static ChatActivity activityInstance;
    EaseChatFragment chatFragment;
    String userId;
    String forwardMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_root);
        activityInstance = this;
        // get user id
        userId = getIntent().getExtras().getString("userId");
        //get the msg to be forwarded 
        forwardMsgId = getIntent().getExtras().getString("forward_msg_id");
        // On a fresh start, a new ChatFragment is created with all intent extras as its arguments.
        // After recreation, the framework has already restored the fragment, so it is looked up by
        // container id rather than added a second time.
        if (savedInstanceState == null) {
            chatFragment = new ChatFragment();
            //pass parameters to chat fragment
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
        } else {
            chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        // A global layout listener on the container is called after every layout pass of the view
        // tree.
        FrameLayout layout = (FrameLayout) findViewById(R.id.container);
        ChatLayoutListener layoutListener = new ChatLayoutListener(this, layout);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older instance that is destroyed late from clearing the reference to
        // a newer chat screen.
        if (activityInstance == this)
            activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // For the same user, the intent is handled as usual. For a different user, this screen
        // finishes and the activity is started again with the new intent, so it opens on the new
        // conversation.
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment alone decides what the back key does.
        chatFragment.onBackPressed();
    }
}
