/*
 * Minimal Spring Boot application used as a fixture that registers two bound properties classes.
 * One has a defaulted primitive field and the other has wrapper fields that start as null.
 */
package org.wu.framework.wuconfig2mdplusstarter;

import lombok.Data;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * 示例应用: 启动后在当前目录写出 ConfigurationProperties2Md.md
 */
@SpringBootApplication
@EnableConfigurationProperties({DemoApplication.CartProperties.class, DemoApplication.MailProperties.class})
public class DemoApplication {

    public static void main(String[] args) {
        SpringApplication.run(DemoApplication.class, args);
    }

    // @Data generates the setters that property binding writes through.
    @Data
    @ConfigurationProperties(prefix = "shop.cart")
    public static class CartProperties {
        /**
         * With no shop.cart property given, this default of 20 is the value that gets reported.
         */
        private int maxItemCount = 20;
    }

    @Data
    @ConfigurationProperties("shop.mail")
    public static class MailProperties {
        private String senderAddress;
        /**
         * This field has no default and stays null, which yields an empty value cell.
         */
        private Integer retryTimes;
    }
}
