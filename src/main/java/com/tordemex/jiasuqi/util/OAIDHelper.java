/*
 * Only a callback interface: a supplier when the ids are valid, an error code otherwise.
 */
package com.tordemex.jiasuqi.util;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 移动安全联盟 OAID 的回调
 */
public class OAIDHelper {

    public interface AppIdsUpdater {
        void onIdsValid(IdSupplier supplier);

        void onIdsInValid(int errorCode);
    }
}
