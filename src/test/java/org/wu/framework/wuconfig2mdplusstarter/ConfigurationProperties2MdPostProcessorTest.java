package org.wu.framework.wuconfig2mdplusstarter;

import static org.assertj.core.api.Assertions.assertThat;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;

class ConfigurationProperties2MdPostProcessorTest {

    @Test
    void appendsSectionPerConfigurationPropertiesBean(@TempDir Path dir) throws Exception {
        Path md = dir.resolve("ConfigurationProperties2Md.md");
        Files.writeString(md, "earlier line\n");
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        try {
            SpringApplication.run(DemoApplication.class, "--shop.mail.sender-address=shop@example.com").close();
        } finally {
            System.setProperty("user.dir", userDir);
        }
        String content = Files.readString(md);
        assertThat(content).startsWith("earlier line\n## ")
                .contains("## " + DemoApplication.CartProperties.class.getName() + "\n")
                .contains("| shop.cart.max-item-count   | int | 20 |  |\n")
                .contains("| shop.mail.sender-address   | java.lang.String | shop@example.com |  |\n")
                .contains("| shop.mail.retry-times   | java.lang.Integer |  |  |\n");
    }
}
