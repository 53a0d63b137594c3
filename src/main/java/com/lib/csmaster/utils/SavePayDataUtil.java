/*
 * Writes one pay attempt's three fields under index-prefixed keys; reusing an index overwrites the
 * earlier record.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.master.entity.pay.CSMasterCpPayInfo;

/**
 * Keeps each pay attempt in the SharedPreferences file "name", its fields under "index_field".
 */
public class SavePayDataUtil {

    public static void savePayData(Context context, String name, int index, CSMasterCpPayInfo payInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(index + "_productName", payInfo.getProductName());
        editor.putInt(index + "_price", payInfo.getPrice());
        editor.putString(index + "_cpOrderId", payInfo.getCpOrderId());
        // commit writes synchronously, so the values can be read back as soon as the call returns.
        editor.commit();
    }
}
