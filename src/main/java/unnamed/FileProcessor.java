package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * @description: 文件处理接口
 */
public interface FileProcessor {

    /**
     * 处理文件接口
     *
     * @param file 输入文件
     */
    void process(File file) throws IOException;
}
