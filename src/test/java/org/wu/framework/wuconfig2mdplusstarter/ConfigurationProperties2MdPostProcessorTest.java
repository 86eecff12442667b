/*
 * Starts the demo application with user.dir pointed at a temp directory, then checks that
 * ConfigurationProperties2Md.md keeps its earlier lines and holds one table section per properties
 * bean. It also checks that startup still succeeds when that path cannot be written.
 */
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
        // Seeds a line that the generated sections must follow rather than overwrite.
        Files.writeString(md, "earlier line\n");
        start(dir, "--shop.mail.sender-address=old@example.com");
        // The second run uses a new value, so its section must replace the first run's; the
        // doesNotContain and single-occurrence checks depend on this.
        start(dir, "--shop.mail.sender-address=shop@example.com");
        String content = Files.readString(md);
        String cart = "## " + DemoApplication.CartProperties.class.getName();
        // Rows read "| key   | type | value |  |" with three spaces after the hyphenated key, and
        // a null value leaves its cell empty, as with retry-times.
        assertThat(content).startsWith("earlier line\n## ")
                .contains(cart + "\n")
                .contains("| shop.cart.max-item-count   | int | 20 |  |\n")
                .contains("| shop.mail.sender-address   | java.lang.String | shop@example.com |  |\n")
                .contains("| shop.mail.retry-times   | java.lang.Integer |  |  |\n")
                .doesNotContain("old@example.com");
        assertThat(content.indexOf(cart)).isEqualTo(content.lastIndexOf(cart));
    }

    @Test
    void startsWhenDocumentCannotBeWritten(@TempDir Path dir) throws Exception {
        // A directory at the document path makes writing fail, and the test passes only if run
        // returns without throwing.
        Files.createDirectory(dir.resolve("ConfigurationProperties2Md.md"));
        start(dir);
    }

    private static void start(Path dir, String... args) {
        String userDir = System.getProperty("user.dir");
        // user.dir is swapped so the document lands in the temp directory, and the finally block
        // restores it even when startup throws.
        System.setProperty("user.dir", dir.toString());
        try {
            SpringApplication.run(DemoApplication.class, args).close();
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }
}
