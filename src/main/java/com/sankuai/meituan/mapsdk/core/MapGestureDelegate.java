/*
 * Turns touch gestures and programmatic camera updates into render-engine camera moves, and
 * reports camera changes and feature picks back to the app. Touch events go through the gesture
 * detector, which calls the handlers here; each handler checks the view state and the gesture
 * settings and then drives the render engine directly. Render callbacks arrive through
 * onMapChanged, which caches the camera, sends onCameraChange and, once a gesture has settled and
 * the finger is up, posts a delayed task that fires onCameraChangeFinish and the one pending
 * update callback. Taps and drag starts first query rendered features on the GL thread, so
 * overlays, POIs and AOIs can consume them before the plain map listeners see them.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.gesture.MapGestureDetector;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.maps.MapWrapper;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.CameraBoundsHelper;
import unnamed.CameraPositionResolver;
import unnamed.CameraUpdate;
import unnamed.CameraUpdateMessage;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.GeometryType;
import unnamed.LatLngBounds;
import unnamed.MapConstants;
import unnamed.MapGestureListener;
import unnamed.MathUtils;
import unnamed.MtMapLogger;
import unnamed.ProjectionHelper;
import unnamed.RenderEngine;
import unnamed.ScrollByCalculator;
import unnamed.TrackingEvent;
import unnamed.ZoomCameraCalculator;

class MapGestureDelegate implements MapGestureListener, OnMapChangedListener {
	
	/**
	 * Optional limit that keeps the camera inside bounds; while it is enabled, fling, tilt and
	 * rotate gestures are ignored, and scroll and zoom are clamped through it.
	 */
	private static class MapLimiter {
		private final MapViewImpl mapView;
		private final MapGestureDelegate owner;
		private boolean limitEnabled;
		private LatLngBounds limitBounds;
		private CameraPosition lastCamera;

		MapLimiter(MapViewImpl mapView, MapGestureDelegate owner) {
			this.mapView = mapView;
			this.owner = owner;
		}

		/**
		 * Screen y grows downward, so the northeast corner gives the top and right edges and the
		 * southwest corner gives the left and bottom edges.
		 */
		private RectF toScreenRect(LatLngBounds bounds) {
			PointF points = new PointF(mapView.getMap().getProjection().toScreenLocation(bounds.northeast));
			PointF pointf = new PointF(mapView.getMap().getProjection().toScreenLocation(bounds.southwest));
			return new RectF(pointf.x, points.y, points.x, pointf.y);
		}

		/**
		 * Adjusts a scroll distance so that the visible area stays inside the limit bounds.
		 */
		float[] clampScroll(float x, float y) {
			float xx = x;
			float yy = y;
			RectF limitBounds = toScreenRect(this.limitBounds);
			// Treats the scroll offset as the top-left corner of a map-sized window, so
			// containment is checked for the whole visible area after the move.
			RectF targetRectF = new RectF(xx, yy, xx + ((float) this.mapView.getMapWidth()), yy + ((float) this.mapView.getMapHeight()));
			if (limitBounds.contains(targetRectF)) {
				return new float[]{xx, yy};
			} else if (targetRectF.contains(limitBounds)) {
				MtMapLogger.logWarning("aptMoveDistance with wrong target rect, targetRectF contains limitRectF");
				return new float[]{0, 0};
			}

			// Pulls the offset back by the overshoot, e.g. a limit from 0 to 1000 and a map 800
			// wide with x = 300 gives a window from 300 to 1100, 100 past the right edge, so x
			// becomes 200.
			if (targetRectF.left < limitBounds.left) {
				xx += limitBounds.left - targetRectF.left;
			} else if (targetRectF.right > limitBounds.right) {
				xx -= targetRectF.right - limitBounds.right;
			}

			if (targetRectF.top < limitBounds.top) {
				yy += limitBounds.top - targetRectF.top;
			} else if (targetRectF.bottom > limitBounds.bottom) {
				yy -= targetRectF.bottom - limitBounds.bottom;
			}

			// When the limit is narrower or shorter than the map, no offset can keep the view
			// inside it, so movement on that axis is dropped.
			if (limitBounds.width() < targetRectF.width()) {
				xx = 0;
			}

			if (limitBounds.height() < targetRectF.height()) {
				yy = 0;
			}

			return new float[]{xx, yy};
		}

		/**
		 * Shrinks the given bounds by half a map size on each side and hands them to the render engine.
		 */
		public void applyLimitRect(LatLngBounds limitBounds2) {
			// Does nothing until a render engine exists, bounds are set and the map has a nonzero
			// size.
			if (this.mapView.getRenderEngine() != null && this.limitBounds != null && this.mapView.getMapWidth() != 0 && this.mapView.getMapHeight() != 0) {
				ProjectionHelper projection = this.mapView.getMap().getProjection();

				if (projection != null) {
					Point northeast = projection.toScreenLocation(limitBounds2.northeast);
					Point southwest = projection.toScreenLocation(limitBounds2.southwest);
					// Example: map 800x600 with northeast at (900,100) and southwest at (100,700)
					// gives both targets at (500,400), so the camera center may only sit where a
					// full view still fits inside the bounds.
					Point norEasTarget = new Point((int) (((float) northeast.x) - ((float) this.mapView.getMapWidth()) / 2.0f), (int) (((float) northeast.y) + ((float) this.mapView.getMapHeight()) / 2.0f));
					Point souWesTarget = new Point((int) (((float) southwest.x) + ((float) this.mapView.getMapWidth()) / 2.0f), (int) (((float) southwest.y) - ((float) this.mapView.getMapHeight()) / 2.0f));
					this.mapView.getRenderEngine().setLimitBounds(new LatLngBounds(projection.pointToLatLng(souWesTarget), projection.pointToLatLng(norEasTarget)));
				}

			}
		}

		/**
		 * Returns the larger of the requested zoom and the last recorded camera zoom, so a limited
		 * map can zoom in but not out past that level.
		 */
		double clampZoom(double zoom) {
			if (zoom <= (double) lastCamera.zoom) {
				zoom = (double) lastCamera.zoom;
			}

			return zoom;
		}

		public boolean isLimitEnabled() {
			return this.limitEnabled;
		}

	}

	/**
	 * Selects what a feature pick does: OnClick runs the click handlers, while OnDrag only tries
	 * to start a marker drag.
	 */
	enum PickMode {
		OnClick,
		OnDrag
	}
	private final float density;
	private final MapViewImpl mapView;
	private final MapGestureDetector gestureDetector;
	private MapUiController gestureSettings;
	/**
	 * Last known camera; set by applyOptions, onMapChanged and the settle task, and read by
	 * saveCameraMemo.
	 */
	protected volatile CameraPosition cameraPosition;
	/**
	 * One-shot callback of the latest camera update; finishNotified ensures that it gets exactly
	 * one of onFinish or onCancel.
	 */
	private volatile MapWrapper.CancelableCallback pendingCallback;
	private volatile boolean finishNotified;
	/**
	 * Target of the update still in flight; onDown uses it to know whether a touch interrupts an
	 * animation.
	 */
	private volatile CameraPosition pendingCamera;
	private MapGestureDelegate.MapLimiter limiter;
	private CameraPosition defaultCamera = new CameraPosition.Builder().target(MapConstants.DEFAULT_CENTER).zoom(10.0f).bearing(0.0f).build();
	private MapWrapper.OnMapClickListener clickListener;
	private MapWrapper.OnMapLongClickListener longPressListener;
	private MapWrapper.LegacyMapTouchListener touchListener;
	private MapWrapper.OnPoiClickListener poiPicker;
	private MapWrapper.OnAoiClickListener aoiPicker;
	/**
	 * False from a move event until the next up or cancel event; the finish notice waits for it to
	 * be true.
	 */
	private volatile boolean touchReleased;
	/**
	 * gestureInProgress is set by camera-change events of type 4 or 6, and pendingDispatch arms
	 * the finish notice once a type 5 event follows.
	 */
	private volatile boolean gestureInProgress;
	private volatile boolean pendingDispatch;
	/**
	 * Wall-clock time of the latest camera change; the settle task compares against it.
	 */
	private volatile long lastEventTime;
	private volatile CopyOnWriteArrayList<MapWrapper.OnCameraChangeListener> cameraListeners;
	private boolean anchorEnabled;
	private Runnable dispatchTask;

	MapGestureDelegate(MapViewImpl mapView) {
		this.anchorEnabled = true;
		// Copy-on-write list, so listeners can be added while a dispatch is iterating.
		this.cameraListeners = new CopyOnWriteArrayList();
		this.finishNotified = false;
		this.touchReleased = true;
		this.gestureInProgress = false;
		this.pendingDispatch = false;
		this.lastEventTime = 0L;
		// Notifies camera listeners once the camera has settled for at least 50 ms.
		this.dispatchTask = new Runnable() {
			@Override
			public void run() {
				// Posted with a 60 ms delay, so this check only fails when a new change of type 4
				// or 6 refreshed lastEventTime in between; in that case nothing runs and a later
				// release or settle must post the task again.
				if (MapGestureDelegate.this.pendingDispatch && System.currentTimeMillis() - MapGestureDelegate.this.lastEventTime >= 50L) {
					if (MapGestureDelegate.this.pendingCallback != null && MapGestureDelegate.this.pendingCamera != null && !MapGestureDelegate.this.finishNotified) {
						MapGestureDelegate.this.finishNotified = true;
						MapGestureDelegate.this.pendingCallback.onFinish();
						MapGestureDelegate.this.pendingCallback = null;
						MapGestureDelegate.this.pendingCamera = null;
					}

					if (MapGestureDelegate.this.cameraListeners != null && MapGestureDelegate.this.cameraListeners.size() > 0) {
						Iterator listeners = MapGestureDelegate.this.cameraListeners.iterator();

						while(listeners.hasNext()) {
							MapWrapper.OnCameraChangeListener listener = (MapWrapper.OnCameraChangeListener)listeners.next();
							if (listener != null) {
								// The camera is read again from the map before each listener, so
								// listeners get the settled position rather than the one from the
								// last callback.
								if (MapGestureDelegate.this.mapView != null && MapGestureDelegate.this.mapView.getMap() != null) {
									MapGestureDelegate.this.cameraPosition = MapGestureDelegate.this.mapView.getMap().getCameraPosition();
								}

								listener.onCameraChangeFinish(MapGestureDelegate.this.cameraPosition);
							}
						}

						// Disarms only when there were listeners; a dispatch with only a callback
						// leaves pendingDispatch set.
						MapGestureDelegate.this.pendingDispatch = false;
					}

				}
			}
		};
		// The detector gets the application context and registers this delegate as one of its
		// listeners.
		this.gestureDetector = new MapGestureDetector(mapView.getContext().getApplicationContext());
		this.gestureDetector.addListener(this, false);
		this.mapView = mapView;
		this.density = DisplayUtils.getDensity();
		this.limiter = new MapGestureDelegate.MapLimiter(mapView, this);
	}

	
	public void applyOptions(MapViewOptions options) {
		CameraPosition camera;
		// Uses the options' camera, or falls back to a zoom 10 camera with bearing 0 at the
		// default center, applies it with no animation and caches it so cameraPosition is set
		// before the first render callback.
		if (options != null && options.getCamera() != null) {
			camera = options.getCamera();
			if (this.mapView != null && this.mapView.getRenderEngine() != null) {
				this.mapView.getRenderEngine().setCameraPosition(camera, 0);
			}

			this.cameraPosition = camera;
		} else {
			if (this.mapView != null && this.mapView.getRenderEngine() != null) {
				this.mapView.getRenderEngine().setCameraPosition(this.defaultCamera, 0);
			}

			this.cameraPosition = this.defaultCamera;
		}

	}

	
	public void saveCameraMemo(MapMemo player) {
		player.setCameraPosition(this.cameraPosition);
	}
	
	/**
	 * Sends the saved camera to the engine without animation; the cached cameraPosition field is
	 * not changed here.
	 */
	public void restoreCameraMemo(MapMemo memo) {
		if (!this.mapView.isDestroyed()) {
			CameraPosition camera = memo.getCameraPosition();
			if (this.mapView != null && this.mapView.getRenderEngine() != null) {
				this.mapView.getRenderEngine().setCameraPosition(camera, 0);
			}

		}
	}
	
	/**
	 * Same as applyCameraUpdate with a duration of 0.
	 */
	void applyCameraUpdateInstant(LocationSnapshot snapshot, CameraUpdate update, MapWrapper.CancelableCallback callback) {
		this.applyCameraUpdate(snapshot, update, 0L, callback);
	}

	
	/**
	 * Synchronized so concurrent updates do not interleave the pending-callback state; returns
	 * early until the view has a size, after it is destroyed, or for a null update.
	 */
	synchronized void applyCameraUpdate(LocationSnapshot snapshot, CameraUpdate handler, long duration, MapWrapper.CancelableCallback callback) {
		if (this.mapView.isMapViewSizeReady() && !this.mapView.isDestroyed()) {
			if (handler == null) {
				return;
			}

			this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
			CameraUpdateMessage handler2 = handler.getMessage();
			int paddingLeft = 0;
			int paddingTop = 0;
			int paddingRight = 0;
			int paddingBottom = 0;
			PointF anchorPointF = this.mapView.getRenderEngine().getAnchor();
			// With an anchor set, the padding keeps the anchor point at the same screen position.
			if (anchorPointF != null && this.anchorEnabled && handler2.type != CameraUpdateMessage.Type.NEW_LATLNG_BOUNDS_RECT) {
				// Example: a 1080x1920 map with the anchor at (540,1200) gives padding left 540,
				// top 1200, right 540, bottom 720.
				paddingLeft = (int) anchorPointF.x;
				paddingTop = (int) anchorPointF.y;
				paddingRight = (int) ((float) this.mapView.getMapWidth() - anchorPointF.x);
				paddingBottom = (int) ((float) this.mapView.getMapHeight() - anchorPointF.y);
			} else if (handler2.type == CameraUpdateMessage.Type.NEW_CAMERA_POSITION_WITH_PADDING) {
				paddingLeft = handler2.paddingLeft;
				paddingTop = handler2.paddingTop;
				paddingRight = handler2.paddingRight;
				paddingBottom = handler2.paddingBottom;
			}

			CameraPosition cameraPosition = null;

			// Each update type is resolved against the location snapshot by its own calculator;
			// any other type leaves cameraPosition null, so nothing moves.
			switch (handler2.type) {
				case NEW_CAMERA_POSITION:
				case NEW_CAMERA_POSITION_WITH_PADDING:
				case NEW_LATLNG:
				case NEW_LATLNG_ZOOM:
					CameraPositionResolver cameraPositionResolver = new CameraPositionResolver(handler2);
					cameraPosition = cameraPositionResolver.getCameraPosition(snapshot);
					break;
				case NEW_LATLNG_BOUNDS:
				case NEW_LATLNG_BOUNDS_RECT:
				case NEW_LATLNG_BOUNDS_WITH_PIXEL:
					CameraBoundsHelper cbh = new CameraBoundsHelper(handler2);
					cameraPosition = cbh.toCameraPosition(snapshot);
					break;
				case SCROLL_BY:
					ScrollByCalculator scrollByHandler = new ScrollByCalculator(handler2);
					cameraPosition = scrollByHandler.calculate(snapshot);
					break;
				case ZOOM_BY:
				case ZOOM_IN:
				case ZOOM_OUT:
				case ZOOM_TO:
					ZoomCameraCalculator zoomHandler = new ZoomCameraCalculator(handler2);
					cameraPosition = zoomHandler.calculate(snapshot);
					break;
				default:
					break;
			}

			// Cancels any earlier unfinished update before the new one is stored, so its caller
			// gets onCancel; this also runs when the new update resolves to no camera.
			if (!this.finishNotified) {
				this.cancelPendingCallback();
			}

			if (cameraPosition != null) {
				this.pendingCamera = cameraPosition;
				// A null callback leaves finishNotified and pendingCallback as they are; after the
				// cancel above, the slot is then empty.
				if (callback != null) {
					this.finishNotified = false;
					this.pendingCallback = callback;
				}

				if ((anchorPointF == null || !this.anchorEnabled) && handler2.type != CameraUpdateMessage.Type.NEW_CAMERA_POSITION_WITH_PADDING) {
					paddingLeft = paddingTop = paddingRight = paddingBottom = 0;
				}

				// Only the zoom is clamped by the limiter; target, tilt and bearing pass through
				// unchanged.
				cameraPosition = new CameraPosition(cameraPosition.target, (float) (this.limiter.isLimitEnabled() ? this.limiter.clampZoom((double) cameraPosition.zoom) : (double) cameraPosition.zoom), cameraPosition.tilt, cameraPosition.bearing);
				anchorPointF = this.mapView.getRenderEngine().getAnchor();
				// The anchor is cleared so that the padding alone places the camera, then restored
				// so later gestures still use it.
				this.mapView.getRenderEngine().setAnchor(null, false);
				this.mapView.getRenderEngine().setCameraPositionWithPadding(cameraPosition, new float[]{(float) paddingLeft, (float) paddingTop, (float) paddingRight, (float) paddingBottom}, (int) duration);
				this.mapView.getRenderEngine().setAnchor(anchorPointF, false);
			}

		}
	}

	/**
	 * Sends onCancel only if the finish has not been reported yet; the pending target and any
	 * running engine transition are cleared in every case.
	 */
	private void cancelPendingCallback() {
		if (this.pendingCallback != null && !this.finishNotified) {
			this.finishNotified = true;
			this.pendingCallback.onCancel();
			this.pendingCallback = null;
		}

		this.pendingCamera = null;
		if (this.mapView.getRenderEngine() != null) {
			this.mapView.getRenderEngine().cancelTransitions();
		}

	}

	/**
	 * The detector's result is returned unchanged; it calls back into the gesture handlers below.
	 */
	boolean dispatchTouch(MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

	void addCameraListener(MapWrapper.OnCameraChangeListener listener) {
		this.cameraListeners.add(listener);
	}

	@Override
	public void onMapChanged(int gestureType, CameraPosition position) {
		this.cameraPosition = position;
		if (gestureType == 6 || gestureType == 4) {
			this.lastEventTime = System.currentTimeMillis();
			this.gestureInProgress = true;
			this.pendingDispatch = false;
		}

		if (gestureType == 4 || gestureType == 5) {
			if (this.cameraListeners != null && this.cameraListeners.size() > 0) {
				Iterator listeners = this.cameraListeners.iterator();

				while(listeners.hasNext()) {
					MapWrapper.OnCameraChangeListener listener = (MapWrapper.OnCameraChangeListener)listeners.next();
					if (listener != null) {
						listener.onCameraChange(position);
					}
				}
			}

			// The limit is recomputed on each change because its screen projection depends on the
			// current camera.
			if (this.limiter != null && this.limiter.isLimitEnabled()) {
				this.limiter.applyLimitRect(this.limiter.limitBounds);
			}
		}

		if (gestureType == 5 && this.gestureInProgress && !this.pendingDispatch) {
			this.gestureInProgress = false;
			this.pendingDispatch = true;
			this.lastEventTime = System.currentTimeMillis();
			// Does nothing while the finger is still down; the release in onTouch then posts the
			// task.
			this.scheduleCameraChangeFinish();
		}

		if (gestureType == 2) {
			for (MapGestureListener listener : this.gestureDetector.getListeners()) {
				listener.onMapChangeEvent();
			}
		}

	}

	@Override
	public void onMoveBegin(float x, float y) {

	}

	@Override
	public void onMapChangeEvent() {
	}

	@Override
	public void onMoveEnd(float x, float y) {

	}

	@Override
	public boolean onFling(double startX, double startY, double velocityX, double velocityY) {
		// Only runs for a live view with scrolling allowed and no limit active; the fling is
		// always reported as consumed.
		if (!this.mapView.isDestroyed() && this.gestureSettings != null && this.gestureSettings.isScrollGesturesEnabled() && !this.limiter.isLimitEnabled()) {
			MtMapLogger.logDebug("onFlingListener");
			this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(8);
			double cur = this.mapView.getRenderEngine().getTilt();
			// A tilted map flings slower.
			double f = cur != 0.0D ? cur / 10.0D : 0.0D;
			f += 1.5D;
			double scalar = velocityX / f;
			double scalar2 = velocityY / f;
			float density = this.density;
			double entropy = Math.hypot(velocityX / (double) density, velocityY / (double) density) / 7.0D;
			entropy /= f;
			long duration = (long) (150.0D + entropy);
			this.mapView.getRenderEngine().moveBy(new PointF((float) (scalar / (double) density), (float) (scalar2 / (double) density)), (int) duration);
		}

		return true;
	}

	@Override
	public boolean onTap(MotionEvent event) {
		MtMapLogger.logDebug("onClickListener");
		MtMapLogger.logEvent("mtmapsdk_delegate_ontapclick", null);
		if (this.mapView.isDestroyed()) {
			return true;
		} else if (this.pickAtScreen(event.getX(), event.getY(), MapGestureDelegate.PickMode.OnClick)) {
			return true;
		} else {
			if (this.clickListener != null) {
				Point onClickPoint = new Point((int) event.getX(), (int) event.getY());
				LatLng latlng = this.mapView.getMap().getProjection().pointToLatLng(onClickPoint);
				// A point that cannot be converted to a coordinate produces no click and no
				// report.
				if (latlng != null) {
					this.clickListener.onMapClick(latlng);
					if (this.mapView.getMapImpl() != null) {
						this.mapView.getMapImpl().getOverlayManager().getGestureReporter().reportClick();
					}
				}
			}

			return true;
		}
	}

	/**
	 * Queries the rendered features under the given screen point on the GL thread and
	 * lets the first one that handles the pick consume it.
	 */
	private boolean pickAtScreen(final float x, final float y, final MapGestureDelegate.PickMode mode) {
		// A destroyed view reports the touch as consumed, so no further handling happens.
		if (this.mapView.isDestroyed()) {
			return true;
		} else {
			// Arrays shared with the GL-thread task: handedAddress receives the result buffer and
			// abandoned tells the task that the caller has stopped waiting; both are guarded by
			// locking on abandoned.
			final long[] handedAddress = {-1L};
			final boolean[] abandoned = {false};
			FutureTask task = new FutureTask(new Callable<Long>() {
				@Override
				public Long call() throws Exception {
					RenderEngine renderEngine = MapGestureDelegate.this.mapView.getRenderEngine();
					float pickX = x;
					float pickY = y;
					// Queries a 1x1 pixel box centered on the touch point.
					long address = renderEngine.queryRenderedFeatures(pickX - 0.5F, pickY + 0.5F, pickX + 0.5F, pickY - 0.5F);
					synchronized (abandoned) {
						if (abandoned[0]) {
							if (address != -1L) {
								renderEngine.releaseFeatures(address);
							}
							return -1L;
						}
						handedAddress[0] = address;
						return address;
					}
				}
			});
			TrackingEvent trackingEvent = new TrackingEvent();
			trackingEvent.queryType = "rect";
			long start = SystemClock.elapsedRealtime();
			this.mapView.postGLThread(task);

			long selectedChunkAddress;
			selectedChunkAddress = -1L;
			try {
				// The caller blocks for up to 1000 ms; duration covers the time from posting to
				// receiving the result.
				selectedChunkAddress = (Long) task.get(1000L, TimeUnit.MILLISECONDS);
				trackingEvent.duration = SystemClock.elapsedRealtime() - start;
				ProjectionHelper projection = this.mapView.getMapImpl().getProjection();
				LatLng coord = projection.pointToLatLng(new Point((int) x, (int) y));

				// Features are tried in the order the engine returns them; the first one handled
				// ends the loop, and the finally block still releases the buffer.
				for (int index = 0; index < this.mapView.getRenderEngine().getFeatureCount(selectedChunkAddress); ++index) {
					String style = this.mapView.getRenderEngine().getFeatureStringProperty(selectedChunkAddress, index, "id");
					boolean touchHandled = false;
					switch (mode) {
						case OnClick: {
							touchHandled = this.pickFeature(selectedChunkAddress, index, style, coord, trackingEvent);
							break;
						}
						case OnDrag: {
							touchHandled = this.mapView.getMap().getOverlayManager().handleMarkerDragStart(style);
							if (touchHandled) {
								trackingEvent.type = "marker";
								this.mapView.getMapImpl().getPickReporter().report(trackingEvent);
								this.reportPickTime("MTMapPickUpPointTime", trackingEvent.duration);
							}
							break;
						}
					}

					if (touchHandled) {
						return true;
					}
				}
			} catch (InterruptedException | ExecutionException | TimeoutException e) {
				e.printStackTrace();
				// A query that completes after the wait either hands its result over here or
				// releases it itself on the GL thread.
				synchronized (abandoned) {
					abandoned[0] = true;
					selectedChunkAddress = handedAddress[0];
				}
			} finally {
				// The buffer is released here in every outcome where this side holds it, so it is
				// freed exactly once.
				if (selectedChunkAddress != -1L) {
					this.mapView.getRenderEngine().releaseFeatures(selectedChunkAddress);
				}

			}

			return false;
		}
	}

	/**
	 * Points try POIs before markers and polygons try AOIs before overlay polygons, while lines
	 * only go to polylines; marker, polyline and polygon hits also report the pick time, but POI
	 * and AOI hits do not.
	 */
	private boolean pickFeature(long addressRef, int i, String featureId, LatLng coord, TrackingEvent trackingEvent) {
		boolean touchHandled = false;
		switch (this.mapView.getRenderEngine().getFeatureGeometryType(addressRef, i)) {
			case Point:
				if (this.poiPicker != null) {
					touchHandled = this.pickPoi(addressRef, i);
				}

				if (touchHandled) {
					trackingEvent.type = "poi";
					this.mapView.getMapImpl().getPickReporter().report(trackingEvent);
				} else {
					touchHandled = this.mapView.getMap().getOverlayManager().handleMarkerClick(featureId, coord);
					if (touchHandled) {
						trackingEvent.type = "marker";
						this.mapView.getMapImpl().getPickReporter().report(trackingEvent);
						this.reportPickTime("MTMapPickUpPointTime", trackingEvent.duration);
					}
				}
				break;
			case Line:
				touchHandled = this.mapView.getMap().getOverlayManager().handlePolylineClick(featureId, coord);
				if (touchHandled) {
					trackingEvent.type = "polyline";
					this.mapView.getMapImpl().getPickReporter().report(trackingEvent);
					this.reportPickTime("MTMapPickUpLineTime", trackingEvent.duration);
				}
				break;
			case Polygon:
			case MultiPolygon:
				if (this.aoiPicker != null) {
					touchHandled = this.pickAoi(addressRef, i, coord);
				}

				if (touchHandled) {
					trackingEvent.type = "aoi";
					this.mapView.getMapImpl().getPickReporter().report(trackingEvent);
				} else {
					touchHandled = this.mapView.getMap().getOverlayManager().handlePolygonClick(featureId);
					if (touchHandled) {
						trackingEvent.type = "polygon";
						this.mapView.getMapImpl().getPickReporter().report(trackingEvent);
						this.reportPickTime("MTMapPickUpPolygonTime", trackingEvent.duration);
					}
				}
				break;
			default:
				break;
		}

		return touchHandled;
	}

	/**
	 * Ids starting with "msa-" and features whose "dynamic-disable-touch" is "1" are not pickable;
	 * otherwise the AOI and the tap coordinate are posted to the main handler as message 4, and
	 * the pick counts as consumed before the message is handled.
	 */
	private boolean pickAoi(long addressRef, int index, LatLng latlng) {
		GeometryType geoType = this.mapView.getRenderEngine().getFeatureGeometryType(addressRef, index);
		String id = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "id");
		switch (geoType) {
			case Polygon:
			case MultiPolygon:
				if (id.startsWith("msa-")) {
					return false;
				} else if (TextUtils.equals(this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "dynamic-disable-touch"), "1")) {
					return false;
				} else {
					String name = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "rendername");
					String data = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "extra-data");
					MapAoi mapAoi = new MapAoi(id, name, new ArrayList(), data);
					Message msg = Message.obtain();
					msg.what = 4;
					Bundle b = new Bundle();
					b.putParcelable("map_aoi", mapAoi);
					b.putParcelable("map_aoi_click_lat_lng", latlng);
					msg.setData(b);
					this.mapView.getMapImpl().getMainHandler().sendMessage(msg);
					return true;
				}
			default:
				return false;
		}
	}

	/**
	 * Accepts features whose source layer contains "dynamicsource_" or is a substring of the fixed
	 * semicolon-separated list, since contains is called on the list; the POI is posted to the
	 * main handler as message 3.
	 */
	private boolean pickPoi(long addressRef, int index) {
		String style = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "render-style-sourcelayer");
		if (!TextUtils.isEmpty(style) && (style.contains("dynamicsource_") || "sankuai--poiLabel;sankuai--indoor_poi;sankuai--stationLabel;sankuai--aoiLabel;sankuai--placeLabel".contains(style))) {
			String id = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "id");
			String name = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "rendername");
			String data = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "extra-data");
			String parentId = this.mapView.getRenderEngine().getFeatureStringProperty(addressRef, index, "parent_id");
			double lat = this.mapView.getRenderEngine().getFeatureNumberProperty(addressRef, index, "latitude");
			double lng = this.mapView.getRenderEngine().getFeatureNumberProperty(addressRef, index, "longitude");
			MapPoi mapPoi = new MapPoi(lat, lng, name, id, parentId, data);
			Message msg = Message.obtain();
			msg.what = 3;
			Bundle b = new Bundle();
			b.putParcelable("map_poi", mapPoi);
			msg.setData(b);
			this.mapView.getMapImpl().getMainHandler().sendMessage(msg);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onLongPress(MotionEvent event) {
		MtMapLogger.logDebug("onLongPressListener");
		if (this.longPressListener != null && !this.mapView.isDestroyed()) {
			Point onClickPoint = new Point((int) event.getX(), (int) event.getY());
			LatLng latlng = this.mapView.getMap().getProjection().pointToLatLng(onClickPoint);
			if (latlng != null) {
				this.longPressListener.onMapLongClick(latlng);
				if (this.mapView.getMapImpl() != null) {
					this.mapView.getMapImpl().getOverlayManager().getGestureReporter().reportLongClick();
				}
			}

		}
	}

	/**
	 * Sends one metric named by interfaceName with the pick duration in milliseconds, tagged with
	 * the platform type and a vendor value of 3.
	 */
	private void reportPickTime(String interfaceName, float value) {
		Map<String, String> params = new HashMap();
		params.put("techType", MapReport.getPlatformType(this.mapView.getMap().getPlatform()));
		params.put("mapVender", String.valueOf(3));
		Map<String, Float> values = new HashMap();
		values.put(interfaceName, value);
		MapReport.mapCatReport(params, values);
	}

	@Override
	public void onDown() {
		if (this.pendingCamera != null) {
			this.cancelPendingCallback();
		}

	}

	@Override
	public boolean onDrag(int rawX, int rawY, int mode) {
		switch (mode) {
			case 0:
				return this.pickAtScreen((float) rawX, (float) rawY, MapGestureDelegate.PickMode.OnDrag);
			case 1:
				return this.mapView.getMap().getOverlayManager().handleMarkerDrag(rawX, rawY);
			case 2:
				return this.mapView.getMap().getOverlayManager().handleMarkerDragEnd();
			default:
				return false;
		}
	}

	@Override
	public boolean onTwoFingerTap(float x, float y) {
		// A two-finger tap zooms out by one level around the tap point.
		if (!this.mapView.isDestroyed() && this.gestureSettings != null && this.gestureSettings.isTwoFingerTapZoomEnabled()) {
			MtMapLogger.logDebug("onTwoFingerClickListener");
			this.zoomOutAt(x, y);
		}

		return true;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		MtMapLogger.logDebug("onTouchListener:" + event.toString());
		// The actions are MotionEvent up (1), cancel (3) and move (2); only the first up or cancel
		// after a move may post the finish notice.
		switch (event.getAction()) {
			case 1:
			case 3:
				if (!this.touchReleased) {
					this.touchReleased = true;
					this.scheduleCameraChangeFinish();
				}
				break;
			case 2:
				this.touchReleased = false;
		}

		if (this.touchListener != null && !this.mapView.isDestroyed()) {
			this.touchListener.onTouch(event);
		}

		// Always returns false, so the touch is never consumed here.
		return false;
	}

	@Override
	public boolean onTilt(double delta) {
		if (!this.mapView.isDestroyed() && this.gestureSettings != null && this.gestureSettings.isTiltGesturesEnabled() && !this.limiter.isLimitEnabled()) {
			MtMapLogger.logDebug("onPitchListener");
			// Scales the tilt delta by 0.3, e.g. a delta of 20 adds 6 degrees.
			this.setPitch(this.mapView.getRenderEngine().getTilt() + delta * 0.3D);
		}

		return true;
	}

	void setPitch(double tilt) {
		this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
		// Tilt is clamped to the range 0 to 65, e.g. 60 + 6 = 66 becomes 65.
		tilt = Math.max(0.0D, Math.min(65.0D, tilt));
		this.mapView.getRenderEngine().setCameraPosition(new CameraPosition(null, (float) this.mapView.getRenderEngine().getZoom(), (float) tilt, (float) this.mapView.getRenderEngine().getBearing()), 0);
	}

	@Override
	public boolean onDoubleTap(float x, float y) {
		if (this.gestureSettings != null && this.gestureSettings.isDoubleTapZoomEnabled() && !this.mapView.isDestroyed()) {
			MtMapLogger.logDebug("onDoubleClickListener");
			// A double tap zooms in by one level around the tap point.
			this.zoomInAt(x, y);
		}

		return true;
	}

	/**
	 * Adds one zoom level, applies the limiter and then the map's min and max zoom, and animates
	 * over 300 ms, either around the map center or around (x, y) by setting a temporary anchor.
	 */
	public void zoomInAt(float x, float y) {
		this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
		double newZoom = this.mapView.getRenderEngine().getZoom() + 1.0D;
		CameraPosition cameraPosition;
		newZoom = MathUtils.clamp((float) (this.limiter.isLimitEnabled() ? this.limiter.clampZoom(newZoom) : newZoom), this.mapView.getMap().getMinZoomLevel(), this.mapView.getMap().getMaxZoomLevel());
		if (this.gestureSettings != null && this.gestureSettings.isGestureScaleByMapCenter()) {
			cameraPosition = new CameraPosition(null, (float) newZoom, (float) this.mapView.getRenderEngine().getTilt(), (float) this.mapView.getRenderEngine().getBearing());
			this.mapView.getRenderEngine().setCameraPosition(cameraPosition, 300);
		} else {
			this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
			PointF tempAnchorPointF = new PointF(x, y);
			PointF anchorPointF = this.mapView.getRenderEngine().getAnchor();
			this.mapView.getRenderEngine().setAnchor(tempAnchorPointF, false);
			cameraPosition = new CameraPosition(null, (float) newZoom, (float) this.mapView.getRenderEngine().getTilt(), (float) this.mapView.getRenderEngine().getBearing());
			this.mapView.getRenderEngine().setCameraPosition(cameraPosition, 300);
			// The previous anchor is put back so later updates are not centered on the tap point.
			this.mapView.getRenderEngine().setAnchor(anchorPointF, false);
		}

	}

	/**
	 * Mirrors zoomInAt with one zoom level less; the same clamps, 300 ms animation and temporary
	 * anchor apply.
	 */
	public void zoomOutAt(float x, float y) {
		this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
		double newZoom = this.mapView.getRenderEngine().getZoom() - 1.0D;
		CameraPosition cameraPosition;
		newZoom = MathUtils.clamp((float) (this.limiter.isLimitEnabled() ? this.limiter.clampZoom(newZoom) : newZoom), this.mapView.getMap().getMinZoomLevel(), this.mapView.getMap().getMaxZoomLevel());
		if (this.gestureSettings != null && this.gestureSettings.isGestureScaleByMapCenter()) {
			cameraPosition = new CameraPosition(null, (float) newZoom, (float) this.mapView.getRenderEngine().getTilt(), (float) this.mapView.getRenderEngine().getBearing());
			this.mapView.getRenderEngine().setCameraPosition(cameraPosition, 300);
		} else {
			PointF tempAnchorPointF = new PointF(x, y);
			PointF anchorPointF = this.mapView.getRenderEngine().getAnchor();
			this.mapView.getRenderEngine().setAnchor(tempAnchorPointF, false);
			cameraPosition = new CameraPosition(null, (float) newZoom, (float) this.mapView.getRenderEngine().getTilt(), (float) this.mapView.getRenderEngine().getBearing());
			this.mapView.getRenderEngine().setCameraPosition(cameraPosition, 300);
			this.mapView.getRenderEngine().setAnchor(anchorPointF, false);
		}

	}

	@Override
	public boolean onRotate(double bearing, float x, float y) {
		// The bearing delta is added to the current bearing and applied at once, with zoom and
		// tilt kept.
		if (!this.mapView.isDestroyed() && this.gestureSettings != null && this.gestureSettings.isRotateGesturesEnabled() && !this.limiter.isLimitEnabled()) {
			double currentBearing = this.mapView.getRenderEngine().getBearing();
			double newBearing = currentBearing + bearing;
			MtMapLogger.logDebug("onRotateListener:" + newBearing + " = " + currentBearing + " + " + bearing);
			this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
			CameraPosition cameraPosition = new CameraPosition(null, (float) this.mapView.getRenderEngine().getZoom(), (float) this.mapView.getRenderEngine().getTilt(), (float) newBearing);
			this.mapView.getRenderEngine().setCameraPosition(cameraPosition, 0);
			MtMapLogger.logDebug("onRotateListener: after:" + this.mapView.getRenderEngine().getBearing());
		}

		return true;
	}

	@Override
	public boolean onScale(double scale, double focusX, double focusY, int duration, boolean hasFocalPoint) {
		if (!this.mapView.isDestroyed() && this.gestureSettings != null && this.gestureSettings.isZoomGesturesEnabled()) {
			MtMapLogger.logDebug("onScaleListener");
			this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(7);
			// The scale is an additive zoom delta, e.g. zoom 12 with scale 0.5 gives 12.5 before
			// the limiter and the min and max clamps.
			double newZoom = scale + this.mapView.getRenderEngine().getZoom();
			CameraPosition cameraPosition;
			newZoom = MathUtils.clamp((float) (this.limiter.isLimitEnabled() ? this.limiter.clampZoom(newZoom) : newZoom), this.mapView.getMap().getMinZoomLevel(), this.mapView.getMap().getMaxZoomLevel());
			cameraPosition = this.mapView.getRenderEngine().getCameraPosition();
			if (cameraPosition != null) {
				CameraPosition cameraPosition2 = (new CameraPosition.Builder()).target(cameraPosition.target).zoom((float) newZoom).tilt(cameraPosition.tilt).bearing(cameraPosition.bearing).build();
				// Zooms around the gesture focus only when scaling by map center is off and
				// hasFocalPoint is false; otherwise it zooms around the current anchor or center.
				if ((this.gestureSettings == null || !this.gestureSettings.isGestureScaleByMapCenter()) && !hasFocalPoint) {
					PointF tempAnchorPoint = new PointF((float) focusX, (float) focusY);
					PointF anchorPointF = this.mapView.getRenderEngine().getAnchor();
					this.mapView.getRenderEngine().setAnchor(tempAnchorPoint, false);
					this.mapView.getRenderEngine().setCameraPosition(cameraPosition2, duration);
					this.mapView.getRenderEngine().setAnchor(anchorPointF, false);
				} else {
					this.mapView.getRenderEngine().setCameraPosition(cameraPosition2, duration);
				}
			}
		}

		return true;
	}

	@Override
	public boolean onScroll(double distanceX, double distanceY) {
		if (!this.mapView.isDestroyed() && this.gestureSettings != null && this.gestureSettings.isScrollGesturesEnabled()) {
			MtMapLogger.logDebug("onScrollListener " + distanceX + " " + distanceY + " " + (float) distanceX + " " + (float) distanceY);
			this.mapView.getMapImpl().getMainHandler().sendEmptyMessage(8);
			this.gestureDetector.notifyScrolling();
			if (this.limiter.isLimitEnabled()) {
				// With a limit active, the scroll is first clamped so the view stays inside the
				// bounds; in both branches the distances are negated before moveBy.
				float[] delta = this.limiter.clampScroll((float) distanceX, (float) distanceY);
				this.mapView.getRenderEngine().moveBy(new PointF(-delta[0], -delta[1]), 0);
			} else {
				this.mapView.getRenderEngine().moveBy(new PointF((float) (-distanceX), (float) (-distanceY)), 0);
			}
		}

		return true;
	}

	/**
	 * Posts the finish task only when a finish notice is armed, the finger is up and there is a
	 * callback or listener to notify; it is called both on settle and on release, so whichever
	 * comes last posts it.
	 */
	private void scheduleCameraChangeFinish() {
		if (this.pendingDispatch && this.touchReleased && (this.pendingCallback != null || (this.cameraListeners != null && this.cameraListeners.size() > 0))) {
			this.mapView.getMapImpl().getMainHandler().postDelayed(this.dispatchTask, 60L);
		}

	}

	/**
	 * With null settings every settings-checked gesture is ignored: fling, tilt, rotate, scale,
	 * scroll, double tap and two-finger tap.
	 */
	public void setGestureSettings(MapUiController gestureSettings) {
		this.gestureSettings = gestureSettings;
	}

	/**
	 * Listeners added here also receive onMapChangeEvent whenever a type 2 camera change arrives.
	 */
	public void addGestureListener(MapGestureListener listener, boolean singleListener) {
		this.gestureDetector.addListener(listener, singleListener);
	}
}
