/*
 * Writes a Markdown table to ConfigurationProperties2Md.md in the user directory for each bean
 * whose class has @ConfigurationProperties, with one section per class and one row per declared
 * field. The row shows the field's key, type and current value. The existing file is read, any
 * earlier section for the same class is cut out, the new section is appended and the whole text is
 * written back. Any failure is only logged.
 */
package org.wu.framework.wuconfig2mdplusstarter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.util.ObjectUtils;
import org.wu.framework.core.CamelAndUnderLineConverter;
import org.wu.framework.core.utils.FileUtil;

@Slf4j
public class ConfigurationProperties2MdPostProcessor implements BeanPostProcessor {

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        Class<?> beanClass = bean.getClass();
        String beanClassName = beanClass.getName();
        try {
            if (beanClass.getAnnotation(ConfigurationProperties.class) != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // 初始化ConfigurationProperties2Md.md文件
                File file = FileUtil.createUserDirFile("ConfigurationProperties2Md.md");
                String fileContent = FileUtil.readFileContent0(file);
                // 去掉本类上次写入的章节, 避免重复启动时重复追加
                stringBuilder.append(fileContent.replaceAll("(?m)^## " + Pattern.quote(beanClassName) + "\n(\\|.*\n)*\n?", ""));
                ConfigurationProperties configurationProperties = beanClass.getAnnotation(ConfigurationProperties.class);
                String prefix = configurationProperties.prefix();
                String value = configurationProperties.value();
                // A non-empty prefix wins; otherwise value is used, so
                // @ConfigurationProperties("x.y") gives "x.y".
                String keyPrefix = ObjectUtils.isEmpty(prefix)?value:prefix;
                stringBuilder.append("## "+beanClassName);
                stringBuilder.append("\n");
                stringBuilder.append("| key   | 字段类型 | 默认数据                                | 配置描述 |");
                stringBuilder.append("\n");
                stringBuilder.append("|--------------------------------------------|------|-----------------------------------|-----------------------------------|");
                stringBuilder.append("\n");
                // getDeclaredFields covers only this class's own fields, static ones included, not
                // inherited ones.
                for (Field declaredField : beanClass.getDeclaredFields()) {
                    // 打开私有访问
                    declaredField.setAccessible(true);
                    // 获取属性值
                    Object declaredFieldValue = declaredField.get(bean);
                    // A null value gives an empty cell, e.g. "| x.y.<name>   | java.lang.Integer |
                    // |  |".
                    String defaultValue =  declaredFieldValue == null?"":declaredFieldValue.toString();
                    //字段key
                    String name = CamelAndUnderLineConverter.humpToMidLine2(declaredField.getName());
                    stringBuilder.append(String.format("| %s.%s   | %s | %s |  |",keyPrefix, name, declaredField.getType().getName(),defaultValue));
                    stringBuilder.append("\n");
                }
                stringBuilder.append("\n");
                // The builder now holds the full file text, old sections included.
                BufferedWriter fileBufferedWriter = FileUtil.createFileBufferedWriter(file);
                try {
                    fileBufferedWriter.write(stringBuilder.toString());
                } catch (IOException e) {
                    // The wrapped exception reaches the outer catch and is logged there.
                    throw new RuntimeException(e);
                }finally {
                    //关闭流
                    try {
                        fileBufferedWriter.close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        } catch (Exception e) {
            // 文档写入失败不影响应用启动
            log.warn("ConfigurationProperties2Md.md 写入失败: {}", beanClassName, e);
        }
        // The interface default returns the bean unchanged.
        return BeanPostProcessor.super.postProcessBeforeInitialization(bean, beanName);
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // No after-initialization work is done.
        return BeanPostProcessor.super.postProcessAfterInitialization(bean, beanName);
    }

}
