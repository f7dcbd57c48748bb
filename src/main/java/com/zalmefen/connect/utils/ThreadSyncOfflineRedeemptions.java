/*
 * Uploads redemptions stored offline in the local database and deletes the ones the server
 * confirms. run queues a started message, loads the pending ModelRedeemptionValues records and, if
 * any exist, sends them via ApisRequestManager. The response callback parses the confirmed
 * reference numbers, removes the matching rows and sends a local merchant-update broadcast. The
 * done message is queued as soon as doRedeeptionCall returns, not when the response callback runs.
 */
package com.zalmefen.connect.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.zalmefen.connect.comunicationutils.ApisRequestManager;
import com.zalmefen.connect.comunicationutils.VolleyRequestListener;
import com.zalmefen.connect.dbhandlers.EntertainerDatabaseHandler;
import com.zalmefen.connect.models.ModelErrorResponce;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.wlutils.WLCompanyConstants;
import com.zalmefen.hfwentertainer.AppClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thread to sync redeemptions with the server.
 *
 */

public class ThreadSyncOfflineRedeemptions extends Thread {


    /**
     * Bound to the Looper of the thread that constructs this object, so listener callbacks run
     * there rather than on this worker thread.
     */
    private Handler handlerUpdates = new Handler(new HandlerUpdates());

    /**
     * Stays null when the database has no records or the first record is not a
     * ModelRedeemptionValues, and in that case no request is made.
     */
    private List<ModelRedeemptionValues> listNoSyncRedeemptions;

    private Context context;

    private OnThreadHandlerListener threadHandlerListener;


    public ThreadSyncOfflineRedeemptions(Context context, OnThreadHandlerListener onThreadHandlerListener) {
        this.context = context;
        this.threadHandlerListener = onThreadHandlerListener;
        ELog.logError("Sync Call");
    }


    /**
     * what 0 reports started; every other what, here only 1, reports done.
     */
    private class HandlerUpdates implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0 && threadHandlerListener != null)
                threadHandlerListener.onProcessStarted(context);
            else if (threadHandlerListener != null)
                threadHandlerListener.onProcessDone(context);

            return true;
        }
    }


    /**
     * doRedeeptionCall
     * This method is responsble to make volley request for the stored redeemptions on the server.
     */
    private void doRedeeptionCall() {
        // pick the record if exist.
        EntertainerDatabaseHandler.intialiseDBObject(AppClass.getContext());
        // The first element is checked so that the list below is taken only if the stored objects
        // are of the expected type.
        List list_all_redeemptions = EntertainerDatabaseHandler.getAllObjects(ModelRedeemptionValues.class);
        if (list_all_redeemptions != null && list_all_redeemptions.size() > 0 && list_all_redeemptions.get(0) instanceof ModelRedeemptionValues) {
            listNoSyncRedeemptions = EntertainerDatabaseHandler.getAllObjects(ModelRedeemptionValues.class);
        }
        // check if pending redeemption are available or not, if available then hit the request.
        if (listNoSyncRedeemptions != null && listNoSyncRedeemptions.size() > 0) {
            // This listener overrides requestCompleted(String), so the response arrives as raw
            // JSON text and is parsed below.
            ApisRequestManager.hitRedeemtionSyncApi(listNoSyncRedeemptions, new VolleyRequestListener() {
                @Override
                public void requestCompleted(String responce) {
                    try {
                        JSONObject jsonObjectResponce = new JSONObject(responce);
                        // Rows are deleted and the broadcast is sent only when success reads
                        // "true"; any other value does neither, and a missing key throws into the
                        // catch below.
                        if (jsonObjectResponce.getString("success").equals("true")) {
                            // read the json and remove the synced redemption codes from the database
                            EntertainerDatabaseHandler.intialiseDBObject(AppClass.getContext());
                            List<String> listDeleteRefNo = new ArrayList<>();
                            // redemption_codes may arrive as an array or as an object keyed by
                            // index. Both shapes are flattened into listDeleteRefNo, and any other
                            // type leaves the list empty.
                            Object object = jsonObjectResponce.getJSONObject("data").get("redemption_codes");
                            if (object instanceof JSONArray){
                                JSONArray jsonArray = (JSONArray)object;
                                for (int i=0; i<jsonArray.length(); i++) {
                                    listDeleteRefNo.add(jsonArray.getString(i));
                                }
                            }else if (object instanceof JSONObject){
                                // keys are consecutive indexes "0", "1", ...; stop at the first missing one
                                JSONObject jsonObjectData = (JSONObject)object;
                                // j stays one ahead of i while keys are found: with keys "0" and
                                // "1", i=0 finds a key and sets j=2, i=1 finds one and sets j=3,
                                // i=2 misses, and i=3 ends the loop, giving two codes.
                                for (int i=0,j=1; i<j; i++) {
                                    if (jsonObjectData.has(""+i)){
                                        j++;
                                        listDeleteRefNo.add(jsonObjectData.getString(""+i));
                                    }
                                }
                            }

                            // Deletes every stored redemption whose reference-number column
                            // matches a returned code; rows not listed remain in the database.
                            EntertainerDatabaseHandler.removeItemsIN(ModelRedeemptionValues.class, ModelRedeemptionValues.getRefNoColumnName(), listDeleteRefNo);
                            // sent the broadcast for the update in merchant.
                            Intent intent = new Intent(WLCompanyConstants.BROADCAST_ENTITY_MERCHENT_UPDATE);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        // The merchant-update broadcast is also sent when parsing or deletion
                        // fails, so receivers refresh even though some rows may not have been
                        // removed.
                        try {
                            Intent intent = new Intent(WLCompanyConstants.BROADCAST_ENTITY_MERCHENT_UPDATE);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestEndedWithErrorResponce(ModelErrorResponce responce) {
                    ELog.logError("hitRedeemtionSyncApi"+responce);
                    super.requestEndedWithErrorResponce(responce);
                }

                @Override
                public void requestEndedWithError(VolleyError error) {
                }
            });
        }
    }

    /**
     * Done is queued right after doRedeeptionCall returns, whether or not the sync request has
     * finished or succeeded.
     */
    @Override
    public void run() {
        handlerUpdates.sendEmptyMessage(0);
        doRedeeptionCall();
        handlerUpdates.sendEmptyMessage(1);
    }
}
