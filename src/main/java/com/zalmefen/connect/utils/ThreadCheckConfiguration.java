/*
 * Runs a one-off configuration check: run queues a started message, then asks the server for the
 * configuration. On a response with data, it saves the config items, the cart link and three
 * feature flags to preferences, processes the returned customer profile and may show a dialog of
 * pending shared offers. Progress reaches the caller's OnThreadHandlerListener through
 * handlerUpdates, so listener callbacks run on the thread whose Looper the handler was bound to,
 * not on this worker thread. A null response, null data or an exception in the callback sends no
 * done message.
 */
package com.zalmefen.connect.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.engagement.EngagementSdk;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.dialoges.DialogSharedOffersDisplay;
import com.zalmefen.connect.models.ModelConfigApiResult;
import com.zalmefen.connect.models.ModelUserProfileResponce;
import com.zalmefen.connect.wlutils.WLAppConfigurations;
import com.zalmefen.hfwentertainer.AppClass;

import java.util.List;

/**
 * Thread that fetches the app configuration from the server and applies it.
 *
 */
public class ThreadCheckConfiguration extends Thread{


    /**
     * Built when the object is constructed, so it uses the constructing thread's Looper; creating
     * this class on a thread without a Looper makes the Handler constructor throw.
     */
    private Handler handlerUpdates = new Handler(new HandlerUpdates());

    private Context context;

    private OnThreadHandlerListener threadHandlerListener;

    private DialogSharedOffersDisplay dialogSharedOffers;


    public ThreadCheckConfiguration(Context context, OnThreadHandlerListener onThreadHandlerListener) {
        this.context = context;
        this.threadHandlerListener = onThreadHandlerListener;
    }

    /**
     * A message carrying a ModelUserProfile is stored via LoginUserInfo and then reported done,
     * whatever its what is; otherwise what 0 means started and any other what means done. For
     * example, obtainMessage(1, profile) takes the first branch and sendEmptyMessage(1) takes the
     * last.
     */
    private class HandlerUpdates implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj != null && msg.obj instanceof ModelUserProfileResponce.ModelUserProfile) {
                LoginUserInfo.processCompleteInfo((ModelUserProfileResponce.ModelUserProfile) msg.obj, context);
                if (threadHandlerListener != null)
                    threadHandlerListener.onProcessDone(context);
            } else if (msg.what == 0 && threadHandlerListener != null)
                threadHandlerListener.onProcessStarted(context);
            else if (threadHandlerListener != null)
                threadHandlerListener.onProcessDone(context);

            return true;
        }
    }

    /**
     * Only issues the request; all handling happens in the listener callback. Anything thrown
     * while reading the result is caught and printed, and any preferences already written stay in
     * place.
     */
    private void checkConfigCall(){
        ELog.logError("hitCheckCongiguration");
        ApisRequestManager.hitCheckCongiguration(new VolleyRequestListener() {
            @Override
            public void requestCompleted(Object responce) {
                try{
                    ModelConfigApiResult apiResult = (ModelConfigApiResult) responce;
                    if (apiResult!=null && apiResult.getData()!=null) {
                        if (apiResult.getData().getConfig()!=null) {
                            handleConfiguration(apiResult.getData().getConfig());
                        }
                        if (apiResult.getData().getCartUrl()!=null)
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.KEY_CART_LINK, apiResult.getData().getCartUrl());
                        if (apiResult.getData().getLiveChatEnabled()!=null)
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_LIVE_CHAT_ENABLED, apiResult.getData().getLiveChatEnabled().booleanValue());
                        else
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_LIVE_CHAT_ENABLED, WLAppConfigurations.DEFAULT_LIVE_CHAT_ENABLED.booleanValue());
                        // The SSL pinning and getaways flags are stored as strings, with the
                        // defaults converted by toString, while live chat is stored as a boolean,
                        // so each key must be read back with its matching type.
                        if (apiResult.getData().getIsSp()!=null)
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_SSL_PINNING_ENABLE, apiResult.getData().getIsSp());
                        else
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_SSL_PINNING_ENABLE, WLAppConfigurations.IS_SSL_PINNING.toString());
                        if (apiResult.getData().getGetawaysEnable()!=null)
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_GETAWAYS_ENABLE, apiResult.getData().getGetawaysEnable());
                        else
                            AppPreferences.setValueForKey(AppClass.getContext(), EntertainerConstants.IS_GETAWAYS_ENABLE, WLAppConfigurations.DEFAULT_GETAWAYS_ENABLE.toString());

                        // Done is reported with the profile when one came, else on its own.
                        if (apiResult.getData().getCustomer()!=null)
                            handleUserInfo(apiResult.getData().getCustomer());
                        else
                            handlerUpdates.sendEmptyMessage(1);

                        // Runs after the done message has been queued, so the listener may be told
                        // done before any pending-offers dialog appears.
                        if (apiResult.getData().getOffer_pinging_pending()!=null)
                            handlePendingSharing(apiResult.getData().getOffer_pinging_pending());

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty list leaves the stored config values as they were rather than clearing them.
     */
    private void handleConfiguration(List<ModelConfigApiResult.ModelConfigItem> configList){
        if (configList!=null && configList.size()>0){
            AppConfigPreferences.setUserConfigValues(AppClass.getContext(), configList);
        }
    }

    /**
     * Shows at most one dialog per instance at a time: while this instance's dialog is showing,
     * new pending entries are dropped. A live, non-finishing active activity from EngagementSdk is
     * also required, otherwise nothing is shown.
     */
    private void handlePendingSharing(List<ModelConfigApiResult.ModelEntryObject> listPendingSync){
        if (dialogSharedOffers!=null && dialogSharedOffers.isShowing()){
            return;
        }

        // check the listPendingSync
        if (listPendingSync!=null && listPendingSync.size()>0){
            // show pending listPendingSync
            if (EngagementSdk.getSingletonInstance()!=null && EngagementSdk.getSingletonInstance().getContext()!=null &&EngagementSdk.getSingletonInstance().getActiveActivity()!=null && !EngagementSdk.getSingletonInstance().getActiveActivity().isFinishing()){
                dialogSharedOffers = new DialogSharedOffersDisplay(EngagementSdk.getSingletonInstance().getActiveActivity(), listPendingSync);
                dialogSharedOffers.show();
            }
        }
    }

    /**
     * The profile travels as msg.obj so that HandlerUpdates processes it on the handler's thread
     * before reporting done.
     */
    private void handleUserInfo(ModelUserProfileResponce.ModelUserProfile userProfile){
        if (userProfile!=null)
            handlerUpdates.obtainMessage(1, userProfile).sendToTarget();
    }

    /**
     * Started is queued before the request, so the listener sees it first.
     */
    @Override
    public void run() {
        handlerUpdates.sendEmptyMessage(0);
        checkConfigCall();
    }
}
