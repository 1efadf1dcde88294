/*
 * Connects a game room to its IM group chat. joinGroup registers an observer on MessageEvent and
 * joins the group whose id is the room id, and the conversation used for sending is kept only
 * after a successful join. Incoming elements pass through handleReceiveMessage, which drops group
 * messages from other groups, decodes text via MessageFactory and forwards it to GamePresenter.
 * onDestroy unregisters the observer and quits the group. Each join or quit result is reported
 * through the optional GroupActionCallback.
 */
package cn.ralvefen.CrazyCraneMachine.game;

import cn.ralvefen.CrazyCraneMachine.txim.MessageFactory;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXGroupMgr;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.imsdk.event.MessageEvent;
import cn.ralvefen.imsdk.observer.MessageObserver;
import cn.ralvefen.imsdk.observer.TIMElemObserver;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class MessageBusiness implements GameContract.MessageBusiness {
    /**
     * Set only on a successful join; while it is null, sendTextMessage sends nothing.
     */
    private TIMConversation mConversation;
    /**
     * Created once in the constructor and registered by joinGroup. onDestroy sets it to null after
     * unregistering it.
     */
    private MessageObserver mMessageObserver;
    /**
     * Optional. Every use is null-checked, so join and quit still work without one.
     */
    private GameContract.GroupActionCallback mGroupActionCallback;
    private final Gson mGson;
    private String mTxUserId;
    private String mUserId;
    private final UserHelper mUserHelper;
    private String mRoomId;
    /**
     * Receives every text message that onReceiveTextMessage accepts.
     */
    GamePresenter mGamePresenter;

    public MessageBusiness(String roomId, GamePresenter gamePresenter) {
        mRoomId = roomId;
        mGamePresenter = gamePresenter;

        mUserHelper = UserHelper.get();
        mUserId = mUserHelper.getId();
        // Read once, at construction, from the IM login manager's last user info.
        mTxUserId = TXLoginMgr.getInstance().getLastUserInfo().identifier;
        mGson = new Gson();

        // Hands each element, with its message and type, to handleReceiveMessage.
        mMessageObserver = new TIMElemObserver() {
            @Override
            public void onNewTIMElem(TIMMessage timMessage, TIMElemType timElemType, TIMElem timElem) {
                handleReceiveMessage(timMessage, timElemType, timElem);
            }
        };
    }

    private void handleReceiveMessage(TIMMessage timMessage, TIMElemType timElemType, TIMElem timElem) {
        TIMConversation conversation = timMessage.getConversation();

        // A group message passes only if its peer equals mRoomId or "0"; one from any other group
        // returns early. Messages from non-group conversations pass whatever their peer.
        boolean isRoomOrSystem = mRoomId.equals(conversation.getPeer()) || "0".equals(conversation.getPeer());

        // 如果收到的群消息，和主题不相干的，忽略
        if (TIMConversationType.Group == conversation.getType() && !isRoomOrSystem) return;

        // Only Text elements are handled. Other element types are ignored, and so is text that
        // MessageFactory.unzipText returns as null.
        if (timElemType == TIMElemType.Text) {
            TextMsg textMsg = MessageFactory.unzipText(timElem);
            if (textMsg == null) {
                return;
            }

            onReceiveTextMessage(textMsg);

        }
    }

    /**
     * 设置加入、退出群的回调
     */
    @Override
    public void setGroupActionCallback(GameContract.GroupActionCallback callback) {
        mGroupActionCallback = callback;
    }

    @Override
    public void joinGroup() {
        // The observer is registered before the join request, so messages that arrive while the
        // join is pending already reach handleReceiveMessage. A failed join unregisters it again.
        MessageEvent.getInstance().addMessageObserver(mMessageObserver);

        // The room id serves as the group id. It is copied into a final local so the callbacks can
        // use it.
        final String groupId = mRoomId;
        TXGroupMgr.getInstance().joinGroup(groupId,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogPlus.e("加群失败,group=" + groupId + "，code=" + code + ",desc=" + desc);
                        MessageEvent.getInstance().deleteMessageObserver(mMessageObserver);

                        if (mGroupActionCallback != null) {
                            mGroupActionCallback.onJoinGroupFailure();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // This is the only place the group conversation is set, which is what
                        // enables sendTextMessage.
                        mConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

                        if (mGroupActionCallback != null) {
                            mGroupActionCallback.onJoinGroupSuccess();
                        }
                    }
                });
    }

    @Override
    public void quitGroup() {
        final String groupId = mRoomId;

        // beforeLeaveGroup runs synchronously, before the quit request is sent.
        if (mGroupActionCallback != null) {
            mGroupActionCallback.beforeLeaveGroup();
        }

        // Quitting does not clear mConversation or unregister the observer; only onDestroy
        // unregisters it.
        TXGroupMgr.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogPlus.e("退群失败,group=" + groupId + "，code=" + code + ",desc=" + desc);

                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onLeaveGroupFailure();
                }
            }

            @Override
            public void onSuccess() {
                if (mGroupActionCallback != null) {
                    mGroupActionCallback.onLeaveGroupSuccess();
                }

                LogPlus.e("退群成功,group=" + groupId);
            }
        });
    }

    @Override
    public void onReceiveTextMessage(TextMsg textMsg) {
        mGamePresenter.onReceiveTextMessage(textMsg);
    }

    @Override
    public void sendTextMessage(TextMsg txtMsg, boolean shouldDisplay) {
        // Without a successful join there is no conversation, and the message is dropped with no
        // callback.
        if (mConversation == null) {
            return;
        }

        TIMMessage timMessage = MessageFactory.makeTextMessage(txtMsg);
        // A null from makeTextMessage also drops the message.
        if (timMessage != null) {
            // The local display happens before sendMessage and is not undone if the send fails.
            if (shouldDisplay) {
                // 把发送的消息，在本地展示出来
                MessageEvent.getInstance().onNewMessage(timMessage);
            }

            // Send results are only logged. Callers get no success or failure signal.
            mConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {  // 发送消息失败
                    LogPlus.e("发送消息失败，code: " + code + " desc: " + desc);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogPlus.e("发送消息成功");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed first, so no further message reaches the presenter. quitGroup
        // still fires the leave callbacks afterwards.
        MessageEvent.getInstance().deleteMessageObserver(mMessageObserver);
        mMessageObserver = null;

        quitGroup();
    }

    /**
     * This hook and onResume, onStart and onStop do nothing in this class.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * No-op GroupActionCallback, so callers can override only the events they need.
     */
    public static class BaseGroupActionCallback implements GameContract.GroupActionCallback {
        @Override
        public void beforeLeaveGroup() {

        }

        @Override
        public void onJoinGroupSuccess() {

        }

        @Override
        public void onJoinGroupFailure() {

        }

        @Override
        public void onLeaveGroupSuccess() {

        }

        @Override
        public void onLeaveGroupFailure() {

        }
    }
}
