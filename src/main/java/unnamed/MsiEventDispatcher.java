/*
 * Forwards events to a BleEventListener. Plain publish passes name and value straight through.
 * publishData and publishTo wrap the payload in a BroadcastEvent carrying any stored viewId and
 * pageId, and publishBroadcast resolves its EventType, turns a JSONObject payload into nested maps
 * and lists, serialises it with EventJsonUtil and dispatches it. With a null listener nothing is
 * sent.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.msi.api.EventTypeResolver;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.bean.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将事件转发给 {@link BleEventListener}：广播事件的 JSONObject 数据先转换为 Map，
 * 再序列化为 JSON 后派发。
 */
public class MsiEventDispatcher implements EventDispatcher5 {

  private final ApiPortal.ContainerProvider containerProvider;
  @Nullable
  private final BleEventListener eventSender;
  @Nullable
  private String pageId;
  @Nullable
  private String viewId;
  private boolean dataConverted;

  public MsiEventDispatcher(
      @NonNull BleEventListener eventSender,
      @NonNull ApiPortal.ContainerProvider containerProvider) {
    this.eventSender = eventSender;
    this.containerProvider = containerProvider;
  }

  @Override
  public void publish(String name, String value){
    if (eventSender != null) {
      eventSender.publish(name, value);
    }
  }

  @Override
  public void publishBroadcast(@NonNull BroadcastEvent event) {
    // The container name only feeds type resolution; it stays null when the provider, current
    // container or its info is missing.
    String eventContainer = null;
    if (containerProvider != null && containerProvider.getCurrentContainer() != null) {
      ContainerInfo containerInfo = containerProvider.getCurrentContainer().getContainerInfo();
      if (containerInfo != null) {
        eventContainer = containerInfo.containerName;
      }
    }

    EventType eventType = event.getEventType();
    // An event that already carries a type keeps it; otherwise scope, name and container name
    // decide it.
    if (eventType == null) {
      eventType = EventTypeResolver.resolve(event.getScope(), event.getName(), eventContainer);
    }

    if (eventSender != null) {
      // Replaces the JSONObject payload on the event itself, so the serialiser sees plain maps and
      // lists.
      if (!dataConverted && event.getData() != null && event.getData() instanceof JSONObject) {
        JSONObject d = (JSONObject) event.getData();
        if (d != null) {
          event.setData(convertObject(d));
        }
      }
      String jsonEvent = EventJsonUtil.toJson(event);
      eventSender.dispatch(eventType, event.getName(), jsonEvent, event);
      LogUtil.debug("MSIEvent " + jsonEvent);
    }
  }

  @Override
  public void publishTo(String receiver, String name, Object data) {
    BroadcastEvent event = new BroadcastEvent(name, receiver, data);
    if (viewId != null) {
      event.addUiData("viewId", viewId);
    }
    if (pageId != null) {
      event.addUiData("pageId", pageId);
    }
    publishBroadcast(event);
  }

  @Override
  public void publishData(String name, Object data) {
    publishTo(null, name, data);
  }

  /**
   * Converts each element recursively: objects become maps, arrays become lists, and anything
   * else, including JSONObject.NULL, is kept as is, so [{"b":1},[2]] becomes [{b=1},[2]].
   */
  public List<Object> convertArray(JSONArray responseObject) {
    List<Object> result = new ArrayList<>();
    for (int i = 0; i < responseObject.length(); i++) {
      Object obj = responseObject.opt(i);
      if (obj instanceof JSONObject) {
        obj = convertObject((JSONObject) obj);
      } else if (obj instanceof JSONArray) {
        obj = convertArray((JSONArray) obj);
      }
      result.add(obj);
    }
    return result;
  }

  /**
   * Walks every key with the same recursion, so {"a":[{"b":1}]} becomes a map a -> [map b -> 1]; a
   * null object yields an empty map, and key order follows HashMap rather than the JSON.
   */
  public Map<String, Object> convertObject(JSONObject responseObject) {
    Map<String, Object> responseMap = new HashMap<>();
    if (responseObject == null) {
      return responseMap;
    }
    Iterator<String> keys = responseObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object obj = responseObject.opt(key);
      if (obj instanceof JSONObject) {
        obj = convertObject((JSONObject) obj);
      } else if (obj instanceof JSONArray) {
        obj = convertArray((JSONArray) obj);
      }
      responseMap.put(key, obj);
    }
    return responseMap;
  }
}
