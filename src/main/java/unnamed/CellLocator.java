/*
 * Reads the device's serving cell location and checks whether its identifiers look usable.
 * getCellLocation tries up to four sources in turn and returns the first one that isValidLocation
 * accepts. If none is accepted it returns what the last attempt left, which may be null or
 * rejected. locationFromCellInfos builds a GsmCellLocation or CdmaCellLocation by reflection from
 * CellInfo objects. The context and telephony manager are fetched once in the constructor, and the
 * cellType field is written only by isValidLocation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

public class CellLocator {
	TelephonyManager telephonyManager = null;
	Context context = null;
	/**
	 * Starts at -1 and becomes 9 after any rejected location. The local variables named cellType
	 * elsewhere shadow it.
	 */
	int cellType = -1;

	public CellLocator() {
		context = CollectorBootstrap.getContext();
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private boolean isValidLocation(final CellLocation location) {
		if (location == null) {
			return false;
		}

		boolean flag = false;
		// The type comes from CollectorUtils, not from this class's getCellType.
		int cellType = CollectorUtils.getCellType(location, context);
		if (cellType == 1) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
			// LAC must not be -1 or 0 and must be at most 65535. CID must not be -1, 0 or 65535
			// and must be below 268435455.
			flag = (gsmCellLocation.getLac() != -1) && (gsmCellLocation.getLac() != 0) && (gsmCellLocation.getLac() <= 65535) && (gsmCellLocation.getCid() != -1)
					&& (gsmCellLocation.getCid() != 0) && (gsmCellLocation.getCid() != 65535) && (gsmCellLocation.getCid() < 268435455);
			int cid = gsmCellLocation.getCid();
			// These cell ids are only logged; they do not change the result.
			if (cid == 8 || cid == 10 || cid == 33) {
				CollectorUtils.log("cgi|fake");
			}
		} else if (cellType == 2) {
			try {
				// The system id must be positive, and the network and base station ids must not be
				// negative.
				flag = ReflectUtils.invokeInt(location, "getSystemId") > 0 &&
						ReflectUtils.invokeInt(location, "getNetworkId") >= 0 &&
						ReflectUtils.invokeInt(location, "getBaseStationId") >= 0;
			} catch (Exception e) {
				CollectorUtils.logException(e);
				// A reflection failure counts as valid, so the location is accepted rather than
				// rejected.
				flag = true;
			}
		} else {
			// Any other type is accepted without checks.
			flag = true;
		}

		if (!flag) {
			this.cellType = 9;
			CollectorUtils.logWithLevel("cgi|illegal", true, "w");
		}
		return flag;
	}

	/**
	 * Builds a cell location from the first usable entry returned by getAllCellInfo.
	 */
	private CellLocation locationFromCellInfos(final List<?> allCellInfos) {
		// Null or empty input yields null.
		if (allCellInfos == null || allCellInfos.isEmpty()) {
			return null;
		}
		int cellType = 0;
		int systemId = 0;
		int networkId = 0;
		int basestationId = 0;
		int lac = 0;
		int cid = 0;
		Object cellInfoCl;
		Class<?> gsmCellInfo, wcdmaCellInfo, cdmaCellInfo, lteCellInfo;

		CdmaCellLocation cdmaCellLocation = null;
		GsmCellLocation gsmCellLocation = null;

		ClassLoader classLoader = ClassLoader.getSystemClassLoader();
		Object cellIdentity;

		for (int i = 0; i < allCellInfos.size(); i++) {
			final Object cellInfo = allCellInfos.get(i);
			if (cellInfo == null) {
				continue;
			}

			try {
				gsmCellInfo = classLoader.loadClass("android.telephony.CellInfoGsm");
				wcdmaCellInfo = classLoader.loadClass("android.telephony.CellInfoWcdma");
				lteCellInfo = classLoader.loadClass("android.telephony.CellInfoLte");
				cdmaCellInfo = classLoader.loadClass("android.telephony.CellInfoCdma");

				// Reset per entry, so an unrecognised entry (type 0) is skipped. The numbering
				// here (1 GSM, 2 WCDMA, 3 LTE, 4 CDMA) differs from the 1/2 used by getCellType.
				cellType = 0;
				if (gsmCellInfo.isInstance(cellInfo)) {
					cellType = 1;
				} else if (wcdmaCellInfo.isInstance(cellInfo)) {
					cellType = 2;
				} else if (lteCellInfo.isInstance(cellInfo)) {
					cellType = 3;
				} else if (cdmaCellInfo.isInstance(cellInfo)) {
					cellType = 4;
				}

				if (cellType <= 0) {
					continue;
				}
				cellInfoCl = cellType == 1 ? gsmCellInfo.cast(cellInfo)
						: cellType == 2 ? wcdmaCellInfo.cast(cellInfo)
						: cellType == 3 ? lteCellInfo.cast(cellInfo)
						: cellType == 4 ? cdmaCellInfo.cast(cellInfo) : null;

				// Entries with no cell identity are skipped. An exception anywhere in the try
				// block is logged and the loop moves to the next entry.
				cellIdentity = ReflectUtils.invoke(cellInfoCl, "getCellIdentity");
				if (cellIdentity == null) {
					continue;
				}
				if (cellType == 4) {
					cdmaCellLocation = new CdmaCellLocation();
					systemId = ReflectUtils.invokeInt(cellIdentity, "getSystemId");
					networkId = ReflectUtils.invokeInt(cellIdentity, "getNetworkId");
					basestationId = ReflectUtils.invokeInt(cellIdentity, "getBasestationId");
					cdmaCellLocation.setCellLocationData(basestationId,
							ReflectUtils.invokeInt(cellIdentity, "getLatitude"), ReflectUtils.invokeInt(cellIdentity, "getLongitude"),
							systemId, networkId);
				} else {
					// LTE supplies its tracking area code and cell identity through getTac and
					// getCi, and they fill the same lac and cid slots as GSM and WCDMA.
					if (cellType == 3) {
						lac = ReflectUtils.invokeInt(cellIdentity, "getTac");
						cid = ReflectUtils.invokeInt(cellIdentity, "getCi");
					} else {
						lac = ReflectUtils.invokeInt(cellIdentity, "getLac");
						cid = ReflectUtils.invokeInt(cellIdentity, "getCid");
					}
					gsmCellLocation = new GsmCellLocation();
					gsmCellLocation.setLacAndCid(lac, cid);
				}

				if (cellType == 1) {
					CollectorUtils.log("gsm@", lac, "&", cid);
				} else if (cellType == 2) {
					CollectorUtils.log("wcdma@", lac, "&", cid);
				} else if (cellType == 3) {
					CollectorUtils.log("lte@", lac, "&", cid);
				} else if (cellType == 4) {
					CollectorUtils.log("cdma@", systemId, "&", networkId, "&", basestationId);
				}
				// stop at the first cell info that could be read
				break;
			} catch (Exception e2) {
				CollectorUtils.logException(e2);
			}
		}

		// Chosen by the type of the last entry that reached the classification. If no entry
		// succeeded, this can be a location object that was created before a failing call, or
		// null.
		if (cellType == 4) {
			return cdmaCellLocation;
		}
		return gsmCellLocation;
	}

	public boolean isValidNeighbor(final NeighboringCellInfo neighboringCellInfo) {
		if (neighboringCellInfo == null) {
			return false;
		}

		// Uses the same LAC and CID bounds as the GSM check in isValidLocation.
		return (neighboringCellInfo.getLac() != -1) && (neighboringCellInfo.getLac() != 0) && (neighboringCellInfo.getLac() <= 65535) && (neighboringCellInfo.getCid() != -1)
				&& (neighboringCellInfo.getCid() != 0) && (neighboringCellInfo.getCid() != 65535) && (neighboringCellInfo.getCid() < 268435455);
	}

	public int getCellType(final CellLocation location, final Context context) {
		// Returns 9 when cell queries are blocked or the location is null, 1 for a
		// GsmCellLocation, and 2 for any other location whenever the CDMA location class can be
		// loaded.
		int type = 9;
		if (!CollectorUtils.isCellQueryBlocked(context)) {
			if (location != null) {
				if (location instanceof GsmCellLocation) {
					type = 1;
				} else {
					try {
						Class.forName("android.telephony.cdma.CdmaCellLocation");
						type = 2;
					} catch (Exception e) {
						CollectorUtils.logException(e);
					}
				}
			}
		}
		return type;
	}

	/**
	 * Reads the cell location of the first SIM, falling back to getAllCellInfo and the
	 * vendor-specific getCellLocationExt / getCellLocationGemini methods.
	 */
	@SuppressLint("MissingPermission")
	public CellLocation getCellLocation() {
		CellLocation cellLocation = null;
		CollectorUtils.log("cgi|get sim1");
		if (telephonyManager == null) {
			return null;
		}
		try {
			// A failure leaves the location null, and the next check moves on to the next source.
			cellLocation = PrivacyTelephonyUtils.getCellLocation2(telephonyManager);
		} catch (Exception e) {
		}

		if (isValidLocation(cellLocation)) {
			CollectorUtils.log("cgi|sim1#1");
			return cellLocation;
		}

		try {
			// The list result replaces the earlier location even when it is null, unless the
			// reflective call throws.
			cellLocation = locationFromCellInfos((List<?>) ReflectUtils.invoke(telephonyManager, "getAllCellInfo"));
		} catch (NoSuchMethodException e) {
			CollectorUtils.logWithLevel("cgi|sim1 ⊗ getAllCellInfo", true, "e");
		} catch (Exception e) {
			CollectorUtils.logException(e);
		}

		if (isValidLocation(cellLocation)) {
			CollectorUtils.log("cgi|sim1#2");
			return cellLocation;
		}

		try {
			// These two calls pass 1 as their argument, and they replace the location only when
			// they return non-null.
			final Object location1 = ReflectUtils.invoke(telephonyManager, "getCellLocationExt", 1);
			if (location1 != null) {
				cellLocation = (CellLocation) location1;
			}
		} catch (NoSuchMethodException e) {
			CollectorUtils.logWithLevel("cgi|sim1 ⊗ getCellLocationExt", true, "e");
		} catch (Exception e) {
			CollectorUtils.logException(e);
		}

		if (isValidLocation(cellLocation)) {
			CollectorUtils.log("cgi|sim1#3");
			return cellLocation;
		}

		try {
			final Object location2 = ReflectUtils.invoke(telephonyManager, "getCellLocationGemini", 1);
			if (location2 != null) {
				cellLocation = (CellLocation) location2;
			}
		} catch (NoSuchMethodException e) {
			CollectorUtils.logWithLevel("cgi|sim1 ⊗ getCellLocationGemini", true, "e");
		} catch (Exception e) {
			CollectorUtils.logException(e);
		}

		if (isValidLocation(cellLocation)) {
			CollectorUtils.log("cgi|sim1#4");
		}
		// Returned even if the last validity check failed, in which case isValidLocation has also
		// set cellType to 9.
		return cellLocation;
	}
}
