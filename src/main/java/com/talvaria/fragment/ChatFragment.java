/*
 * Runs a one-to-one chat screen on top of EaseChatFragment and registers itself as that fragment's
 * listener, so the base class calls back here for message attributes, custom rows, avatar taps and
 * bubble clicks. Four extra input-menu items start a video picker, a file picker, or a voice or
 * video call. The pickers and the long-press context menu are opened for a result.
 * onActivityResult turns those results into forwarding, copying, deleting, or sending video and
 * file messages.
 */
package com.talvaria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.util.PathUtil;
import com.talvaria.R;
import com.talvaria.activity.ContextMenuActivity;
import com.talvaria.activity.ImageGridActivity;
import com.talvaria.activity.SelectTheContactActivity;
import com.talvaria.activity.VideoCallActivity;
import com.talvaria.activity.VoiceCallActivity;
import com.talvaria.framwork.httprequestif.GetUserInfoIF;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Chat screen built on the easeui chat fragment. It acts as its own listener, adds four extend-menu
 * items, and handles results from the context menu, the item picker and the file picker.
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener{
    /**
     * When true, onSetMessageAttributes marks every message it is given with the em_robot_message
     * attribute.
     */
    private boolean robotMessage;
    Activity activity;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	// Stored before the base view is built. onAvatarClick checks it for null before it starts
    	// a request.
    	activity = this.getActivity();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
    
    @Override
    protected void setUpView() {
        // The listener is set before super.setUpView() runs, so it is already registered during
        // the base setup.
        setChatFragmentListener(this);
        super.setUpView();
    }
    /**
     * 设置扩展菜单
     * 
     */
    @Override
    protected void registerExtendMenuItem() {
        // Base items are registered first. The added items use ids 11 to 14, which
        // onExtendMenuItemClick maps to ImageGridActivity (request code 11), files and calls.
        super.registerExtendMenuItem();
        //增加附件
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.chat_attach_video, 11, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.file, R.drawable.chat_attach_file, 12, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.chat_attach_voice_call, 13, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.chat_attach_video_call, 14, extendMenuItemClickListener);

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first. The checks below run after it, whatever it did.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 14 comes from the long-press context menu opened in
        // onMessageBubbleLongClick. The result code names the action to apply to
        // contextMenuMessage.
        if (requestCode == 14) {
            switch (resultCode) {
            case ContextMenuActivity.RESULT_CODE_FORWARD:
                Intent intent = new Intent(getActivity(), SelectTheContactActivity.class);
                // Only the message id is passed to the contact picker.
                intent.putExtra("forward_msg_id", contextMenuMessage.getMsgId());
                startActivity(intent);
                break;
            case ContextMenuActivity.RESULT_CODE_COPY:
                // The body is cast to TextMessageBody, so copying only works for text messages;
                // any other body type throws ClassCastException here.
                clipboard.setText(((TextMessageBody) contextMenuMessage.getBody()).getMessage());
                break;
            case ContextMenuActivity.RESULT_CODE_DELETE:
                // The message is removed from the conversation first, and refresh then redraws the
                // list without it.
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
                break;
            default:
                break;
            }
        }

        // This block is independent of the one above. Request 14 with RESULT_OK falls through to
        // default here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 11:
                if (data != null) {
                    // The duration is 0 when ImageGridActivity returns no "dur" extra.
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // The thumbnail is written under the image path, not next to the video. Its
                    // name is made unique per call with the current time.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        // 生成视频缩略图后发送视频
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // MICRO_KIND gives the smallest thumbnail. If none can be made, this
                            // returns null, compress throws, and the catch below skips sending.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            // Quality 100 asks for the highest JPEG quality.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } finally {
                            // Closing in finally releases the stream even when compression throws.
                            fos.close();
                        }
                        
                        // This runs only after the thumbnail has been fully written. It passes the
                        // thumbnail's absolute path together with the video path and duration.
                        sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        
                    } catch (Exception e) {
                        // Any exception here is only printed. No message is sent when the
                        // thumbnail step fails.
                        e.printStackTrace();
                    }

                }
                break;

            case 12:
                if (data != null) {
                    // A null intent or a null URI means no file is sent.
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendFileByUri(uri);
                    }
                }
                break;
            default:
                break;
            }
        }
    }
    
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        if(robotMessage){
            message.setAttribute("em_robot_message", true);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // A new provider is created on each call, and it holds this fragment.
        return new CustomChatRowProvider(this);
    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {
        //头像点击事件
        if(activity!=null){
      	  // Uses the shared request instance to fetch the tapped user's info. AvatarCallback,
      	  // which holds this fragment, receives the reply.
      	  GetUserInfoIF request = GetUserInfoIF.getInstance(activity);
      	  request.setRequestListener(new AvatarCallback(this));
      	  request.requestUserInfo(username);
        }
    }
    
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，不做覆盖，return false
    	return false;
    }
    
    /**
     * Opens the context menu with the pressed message as an extra. The user's choice comes back to
     * onActivityResult under request code 14.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
    	startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message), 14);
    }
    
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // These ids match the ones registered in registerExtendMenuItem. Ids 11 and 12 open
        // pickers whose results arrive in onActivityResult, while 13 and 14 start calls directly.
        switch (itemId) {
        case 11:
            startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 11);
            break;
        case 12:
            selectFileFromLocal();
            break;
        case 13:
        	startVoiceCall();
        	break;
        case 14:
        	startVideoCall();
        	break;
        
       default:
            break;
        }
        //不覆盖已有的点击事件
        return false;
        
    }
    

    /**
     * select file
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The chosen item's URI comes back to onActivityResult under request code 12.
        startActivityForResult(intent, 12);
    }
    
    /**
     * make a voice call
     */
    protected void startVoiceCall() {
        // Without a server connection, only a toast is shown and no call screen starts.
        if (!EMChatManager.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            // isComingCall is false because this side starts the call. The peer's username,
            // nickname and avatar URL come from the base fragment's fields.
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
            		.putExtra("tochatnickname", toChatNickname)
                    .putExtra("toheadiconurl", toHeadIconUrl)
                    .putExtra("isComingCall", false));
            // The extend menu is hidden only when the call screen was actually started.
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * make a video call
     */
    protected void startVideoCall() {
        // Uses the same connection check and the same extras as startVoiceCall, but opens
        // VideoCallActivity.
        if (!EMChatManager.getInstance().isConnected())
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
            		.putExtra("tochatnickname", toChatNickname)
            		.putExtra("toheadiconurl", toHeadIconUrl)
            		.putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();

        }
    }
    
}
