/*
 * Value key pairing a resource id with a path resolved through AppConfig; equality and hashing use
 * both fields.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mmp.lib.config.AppConfig;

import java.util.Objects;

/**
 * 资源 key，由资源 id 和资源路径组成
 */
public class ResourceKey {
    /**
     * 资源路径
     */
    private String path;
    /**
     * 资源id
     */
    private String id;

    /**
     * 创建资源key 对象，路径解析为空时使用 "path_not_found"
     */
    ResourceKey(String md5, String resPath) {
        this.id = md5;
        this.path = AppConfig.resolvePath(resPath);
        // Null and empty resolved paths both fall back to the placeholder, so path is never null
        // or empty after construction, and such keys compare equal when their ids match.
        if (TextUtils.isEmpty(this.path)) {
            this.path = "path_not_found";
        }
    }

    /**
     * id 和 path 都相同时返回真
     *
     * @param o 对比对象
     */
    @Override
    public boolean equals(Object o) {
        boolean var = false;
        if (this == o) {
            var = true;
        } else if (o != null && getClass() == o.getClass()) {
            var = true;
            ResourceKey resourceKey = (ResourceKey) o;
            if (!Objects.equals(id, resourceKey.id) || !Objects.equals(path, resourceKey.path)) {
                var = false;
            }
        }
        return var;
    }

    public String getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys produce equal hashes.
        return Objects.hash(path, id);
    }

    /**
     * 拼接 id、path 信息
     */
    @Override
    public String toString() {
        return String.format("id=%s,path=%s\\n", this.id, this.path);
    }

}
