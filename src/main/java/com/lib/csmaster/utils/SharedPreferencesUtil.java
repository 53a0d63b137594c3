/*
 * Writes one role report, made of the action's enum name and the role's five fields, under keys
 * that start with the index. Saving under an index that is already used overwrites that earlier
 * record.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

/**
 * Keeps each submitted role in the SharedPreferences file "name", its fields under "index_field".
 */
public class SharedPreferencesUtil {

    public static void saveData(Context context, String name, int index, CSMasterGameAction action, CSMasterPlatformSubUserInfo userInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // name() stores the constant's identifier, for example CREATE_ROLE, and that exact string
        // is what reads back.
        editor.putString(index + "_action", action.name());
        editor.putString(index + "_serverId", userInfo.getServerId());
        editor.putString(index + "_serverName", userInfo.getServerName());
        editor.putString(index + "_roleId", userInfo.getRoleId());
        editor.putString(index + "_roleName", userInfo.getRoleName());
        editor.putInt(index + "_roleLevel", userInfo.getRoleLevel());
        // commit finishes the write before returning.
        editor.commit();
    }
}
