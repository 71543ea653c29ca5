/*
 * Builds an order request from a PayParams as a JSON object, posts it to the given LF server URL
 * and turns an accepted reply into an LFOrder; callers must treat null as failure.
 */
package org.egret.java.h5Android;

import com.lf.sdk.PayParams;
import com.lf.sdk.SDKTools;
import com.lf.sdk.log.Log;

import org.json.JSONObject;

public class LFOrderUtils {

    /** Asks the LF server at that URL for an order for the purchase; null on any failure. */
    public static LFOrder getOrder(String url, PayParams params) {
        try {
            // JSONObject.put with a null value leaves the key out, so the server sees no key for
            // any unset string field.
            JSONObject req = new JSONObject();
            req.put("productId", params.getProductId());
            req.put("productName", params.getProductName());
            req.put("productDesc", params.getProductDesc());
            req.put("price", params.getPrice());
            req.put("buyNum", params.getBuyNum());
            req.put("coinNum", params.getCoinNum());
            req.put("ratio", params.getRatio());
            req.put("roleId", params.getRoleId());
            req.put("roleName", params.getRoleName());
            req.put("roleLevel", params.getRoleLevel());
            req.put("serverId", params.getServerId());
            req.put("serverName", params.getServerName());
            req.put("vip", params.getVip());
            req.put("payNotifyUrl", params.getPayNotifyUrl());
            req.put("extension", params.getExtension());
            JSONObject reply = new JSONObject(SDKTools.httpPost(url, req.toString()));
            Log.d("LFSDK", "order reply " + reply);
            // Only state 1 yields an order: {"state":1,"orderID":"A1"} gives LFOrder("A1", ""),
            // since optString returns an empty string for the missing extension, while state 1
            // with no orderID throws and ends in null.
            if (reply.optInt("state") == 1) {
                return new LFOrder(reply.getString("orderID"), reply.optString("extension"));
            }
        } catch (Exception e) {
            Log.e("LFSDK", "order failed: " + e);
        }
        return null;
    }
}
