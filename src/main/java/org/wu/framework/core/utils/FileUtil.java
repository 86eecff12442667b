/*
 * Static helpers that resolve a file under the working directory and read or overwrite it as UTF-8
 * text.
 */
package org.wu.framework.core.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

    /**
     * 获取 user.dir 下的文件, 不存在时创建空文件
     */
    public static File createUserDirFile(String fileName) throws IOException {
        File file = new File(System.getProperty("user.dir"), fileName);
        // The boolean result is ignored: an existing file is kept as it is, and only a missing one
        // is created empty.
        file.createNewFile();
        return file;
    }

    /**
     * 读取文件全部内容 (保留换行)
     */
    public static String readFileContent0(File file) throws IOException {
        return Files.readString(file.toPath(), StandardCharsets.UTF_8);
    }

    /**
     * 覆盖写入文件的 BufferedWriter
     */
    public static BufferedWriter createFileBufferedWriter(File file) throws IOException {
        // The default open options create or truncate the file, so its old content is gone once
        // the writer opens.
        return Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8);
    }
}
