/*
 * Finds the serving cell location for the first SIM and checks whether its identifiers fall in
 * plausible ranges. getCellLocation tries up to four sources in turn: the hooked TelephonyManager
 * call, the getAllCellInfo list turned into a GsmCellLocation or CdmaCellLocation, then the
 * reflective getCellLocationExt and getCellLocationGemini calls. It returns the first result that
 * isValidCellLocation accepts. Each rejection by that check sets the shared cellStatus field to 9.
 * The constructor caches the TelephonyManager that every later lookup depends on.
 */
package com.meituan.mars.android.collector.provider;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.meituan.android.privacy.aop.TelephonyHooks;
import unnamed.AppContextHolder;
import com.meituan.mars.android.collector.utils.LogUtils2;
import com.meituan.mars.android.collector.utils.ReflectionUtils;

import java.util.List;

/**
 * telephonyManager.getCellLocation()
 *
 *     lac： Location area code。上限为65535（16进制为0xffff）
 *     cid：上限为老设备为65535(16位，0xffff)，新设备为268435455(28位，0xfffffff)
 */
public class CellLocationProvider {
    TelephonyManager telephonyManager = null;
    Context context = null;
    int cellStatus = -1;

    /**
     * Takes the application context from AppContextHolder and caches the telephony service; if
     * that service is null, getCellLocation returns null at once.
     */
    public CellLocationProvider() {
        context = AppContextHolder.getContext();
        telephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取基站类型：1 为 GSM，2 为 CDMA，9 为不可用
     *
     * @return 基站类型
     */
    public int getNetworkType(CellLocation cellLocation, Context context) {
        // An unavailable cell (as judged by LogUtils2) and a null location both give 9 before any
        // type check.
        if (LogUtils2.isCellUnavailable(context) || cellLocation == null) {
            return 9;
        }
        if (cellLocation instanceof GsmCellLocation) {
            return 1;
        } else {
            // Any non-GSM location is reported as 2 once the CdmaCellLocation class loads; if
            // loading fails, the exception is logged and the method falls through to 9.
            try {
                Class.forName("android.telephony.cdma.CdmaCellLocation");
                return 2;
            } catch (Exception e) {
                LogUtils2.logException(e);
            }
        }
        return 9;
    }


    /**
     * 获取当前cellLocation
     *
     * @return cellLocation
     */
    public CellLocation getCellLocation() {
        LogUtils2.log("cgi|get sim1");

        if (telephonyManager == null) {
            return null;
        }
        // The variable carries over between attempts, so a step that yields nothing keeps the
        // previous, already rejected value.
        CellLocation cellLocation = null;
        // Exceptions from the hooked call are swallowed, leaving null so the next source is tried.
        try {
            //返回移动终端当前的基站位置
            cellLocation = TelephonyHooks.getCellLocation2(telephonyManager);
        } catch (Exception e) {
        }
        if (isValidCellLocation(cellLocation)) {
            LogUtils2.log("cgi|sim1#1");
            return cellLocation;
        }

        try {
            // Reflection is used so a missing method shows up as NoSuchMethodException, which is
            // logged at error level instead of ending the lookup.
            List<?> cellInfos = (List<?>) ReflectionUtils.invoke(telephonyManager, "getAllCellInfo");
            cellLocation = getCellLocationFromCellInfos(cellInfos);
        } catch (NoSuchMethodException e) {
            LogUtils2.log("cgi|sim1 ⊗ getAllCellInfo", true, "e");
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        if (isValidCellLocation(cellLocation)) {
            LogUtils2.log("cgi|sim1#2");
            return cellLocation;
        }

        try {
            // Argument 1 matches the sim1 log tags; a null result leaves the earlier candidate in
            // place.
            Object invoke = ReflectionUtils.invoke(telephonyManager, "getCellLocationExt", 1);
            if (invoke != null) {
                cellLocation = (CellLocation) invoke;
            }
        } catch (NoSuchMethodException e) {
            LogUtils2.log("cgi|sim1 ⊗ getCellLocationExt", true, "e");
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        if (isValidCellLocation(cellLocation)) {
            LogUtils2.log("cgi|sim1#3");
            return cellLocation;
        }

        try {
            Object invoke = ReflectionUtils.invoke(telephonyManager, "getCellLocationGemini", 1);
            if (invoke != null) {
                cellLocation = (CellLocation) invoke;
            }
        } catch (NoSuchMethodException e) {
            LogUtils2.log("cgi|sim1 ⊗ getCellLocationGemini", true, "e");
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        if (isValidCellLocation(cellLocation)) {
            LogUtils2.log("cgi|sim1#4");
            return cellLocation;
        }
        // Reached only when every source failed validation, so this may be null or an invalid
        // location; callers get no further check.
        return cellLocation;
    }

    /**
     * 验证cellLocation合法性
     *
     * @param cellLocation 基站信息
     * @return 是否合法
     */
    private boolean isValidCellLocation(CellLocation cellLocation) {
        if (cellLocation == null) {
            return false;
        }

        boolean isValid = false;

        // Dispatch uses LogUtils2's type code, where 1 is GSM and 2 is CDMA; any other code counts
        // as valid without inspection.
        switch (LogUtils2.getCellLocationType(cellLocation, context)) {
            case 1: {
                GsmCellLocation gcl = (GsmCellLocation) cellLocation;
                // Example: lac 4660 with cid 65535 is rejected because 0xffff is excluded, while
                // cid 65536 passes because it is below 268435455 and is not -1, 0 or 0xffff.
                isValid = (gcl.getLac() != -1 && gcl.getLac() != 0
                        && gcl.getLac() <= 0xffff && gcl.getCid() != -1
                        && gcl.getCid() != 0 && gcl.getCid() != 0xffff && gcl
                        .getCid() < 268435455);
                int cid = gcl.getCid();

                // These cids are only logged as fake and do not change isValid.
                if (cid == 8 || cid == 10 || cid == 33) {
                    LogUtils2.log("cgi|fake");
                }
            }
            break;
            case 2: {
                try {
                    // For CDMA, the system id must be positive and the network and base-station
                    // ids must not be negative; all three are read by reflection.
                    isValid = (ReflectionUtils.invokeInt(cellLocation,
                            "getSystemId") > 0
                            && ReflectionUtils.invokeInt(cellLocation,
                            "getNetworkId") >= 0
                            && ReflectionUtils.invokeInt(
                            cellLocation, "getBaseStationId") >= 0);
                } catch (Exception e) {
                    // A reflection failure counts as valid, so the location is still returned.
                    LogUtils2.logException(e);
                    isValid = true;
                }
            }
            break;
            default:
                isValid = true;
                break;
        }

        // Records 9, the same code getNetworkType uses for an unavailable cell.
        if (!isValid) {
            cellStatus = 9;
            LogUtils2.log("cgi|illegal", true, "w");
        }
        return isValid;
    }

    /**
     * Applies the same lac and cid range rules as the GSM branch of isValidCellLocation to a
     * neighbouring cell; it does not change cellStatus.
     */
    public boolean isValidNeighboringCell(NeighboringCellInfo cell) {
        if (cell == null) {
            return false;
        }

        boolean isValid;

        isValid = (cell.getLac() != -1 && cell.getLac() != 0
                && cell.getLac() <= 0xffff && cell.getCid() != -1
                && cell.getCid() != 0 && cell.getCid() != 0xffff && cell
                .getCid() < 268435455);

        return isValid;
    }

    /**
     * 取第一个能解析出的基站信息；最后一次识别的类型为 CDMA 时返回 CDMA 位置
     */
    private CellLocation getCellLocationFromCellInfos(List<?> cellInfos) {
        // A null or empty list gives null, so getCellLocation moves on to the next source.
        if (cellInfos == null || cellInfos.isEmpty()) {
            return null;
        }
        CellLocation cl = null;
        CdmaCellLocation cdmaLocation = null;
        int rtp = 0;

        // CellInfo classes are loaded by name from the system class loader instead of being
        // referenced directly.
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        for (int j = 0; j < cellInfos.size(); ++j) {
            Object cellInfo = cellInfos.get(j);
            if (cellInfo == null) {
                continue;
            }

            try {
                // All four classes are loaded for each element; if any is missing,
                // ClassNotFoundException is caught by the handler below and the element is
                // skipped.
                Class<?> cellInfoGsmClass = classLoader
                        .loadClass("android.telephony.CellInfoGsm");
                Class<?> cellInfoWcdmaClass = classLoader
                        .loadClass("android.telephony.CellInfoWcdma");
                Class<?> cellInfoLteClass = classLoader
                        .loadClass("android.telephony.CellInfoLte");
                Class<?> cellInfoCdmaClass = classLoader
                        .loadClass("android.telephony.CellInfoCdma");
                // rtp codes the element type as 1 GSM, 2 WCDMA, 3 LTE and 4 CDMA; 0 means the type
                // is not recognised and the element is skipped.
                if (cellInfoGsmClass.isInstance(cellInfo)) {
                    rtp = 1;
                } else if (cellInfoWcdmaClass.isInstance(cellInfo)) {
                    rtp = 2;
                } else if (cellInfoLteClass.isInstance(cellInfo)) {
                    rtp = 3;
                } else if (cellInfoCdmaClass.isInstance(cellInfo)) {
                    rtp = 4;
                } else {
                    rtp = 0;
                }
                if (rtp <= 0) {
                    continue;
                }

                Object cellIdentity = null;

                switch (rtp) {
                    case 1:
                        cellIdentity = ReflectionUtils.invoke(
                                cellInfoGsmClass.cast(cellInfo),
                                "getCellIdentity");
                        break;
                    case 2:
                        cellIdentity = ReflectionUtils
                                .invoke(cellInfoWcdmaClass.cast(cellInfo),
                                        "getCellIdentity");
                        break;
                    case 3:
                        cellIdentity = ReflectionUtils
                                .invoke(cellInfoLteClass.cast(cellInfo),
                                        "getCellIdentity");
                        break;
                    case 4:
                        cellIdentity = ReflectionUtils
                                .invoke(cellInfoCdmaClass.cast(cellInfo),
                                        "getCellIdentity");
                        break;
                }
                // A null identity skips the element, leaving rtp set to its type.
                if (cellIdentity == null) {
                    continue;
                }

                int lac = 0;
                int cid = 0;
                int systemId = 0;
                int networkId = 0;
                int baseStationId = 0;
                // CDMA identity fields are packed into a new CdmaCellLocation in the order base
                // station, latitude, longitude, system, network.
                if (rtp == 4) {
                    cdmaLocation = new CdmaCellLocation();
                    systemId = ReflectionUtils.invokeInt(cellIdentity,
                            "getSystemId");
                    networkId = ReflectionUtils.invokeInt(cellIdentity,
                            "getNetworkId");
                    baseStationId = ReflectionUtils.invokeInt(cellIdentity,
                            "getBasestationId");
                    int lon = ReflectionUtils.invokeInt(cellIdentity,
                            "getLongitude");
                    int lat = ReflectionUtils.invokeInt(cellIdentity,
                            "getLatitude");
                    cdmaLocation.setCellLocationData(baseStationId,
                            lat, lon, systemId, networkId);
                } else {
                    // LTE tac and ci are mapped onto lac and cid, so WCDMA and LTE cells are both
                    // returned as a GsmCellLocation and later checked against the GSM ranges.
                    switch (rtp) {
                        case 1:
                            lac = ReflectionUtils.invokeInt(cellIdentity,
                                    "getLac");
                            cid = ReflectionUtils.invokeInt(cellIdentity,
                                    "getCid");
                            break;
                        case 2:
                            lac = ReflectionUtils.invokeInt(cellIdentity,
                                    "getLac");
                            cid = ReflectionUtils.invokeInt(cellIdentity,
                                    "getCid");
                            break;
                        case 3:
                            lac = ReflectionUtils.invokeInt(cellIdentity,
                                    "getTac");
                            cid = ReflectionUtils.invokeInt(cellIdentity,
                                    "getCi");
                    }

                    cl = new GsmCellLocation();
                    ((GsmCellLocation) cl).setLacAndCid(lac, cid);
                }

                if (rtp == 1) {
                    LogUtils2.log("gsm@", lac, "&", cid);
                } else if (rtp == 2) {
                    LogUtils2.log("wcdma@", lac, "&", cid);
                } else if (rtp == 3) {
                    LogUtils2.log("lte@", lac, "&", cid);
                } else if (rtp == 4) {
                    LogUtils2.log("cdma@", systemId, "&",
                            networkId, "&", baseStationId);
                }
                // Stops at the first element that parses completely; a parse exception is logged
                // and the loop goes on with the next element.
                break;
            } catch (Exception e) {
                LogUtils2.logException(e);
            }
        }
        // The choice follows rtp from the last element examined. After the break, that element is
        // the one just parsed: for example, a CellInfoCdma element gives cdmaLocation and an LTE
        // element gives cl. If no element parsed, cl and cdmaLocation are left from whatever the
        // failed attempts set.
        return rtp == 4 ? cdmaLocation : cl;
    }

}
