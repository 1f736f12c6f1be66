/*
 * Holds the two optional parts of the boot answer. Splash carries the picture's download address,
 * its hash, a countdown and a Link. Upgrade carries the dialog texts, the version, the download
 * address and whether the offer can be dismissed. Either part is null when the answer omits it.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * Answer of the boot request: the splash picture (with its hash, countdown and link) and, when a
 * newer version exists, the upgrade offer.
 */
public class JsonSplash {

    private Splash splash;
    private Upgrade upgrade;

    public Splash getSplash() {
        return splash;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public static class Splash {
        private String downloadUrl;
        private String hash;
        /**
         * The countdown is held as text, so a caller must parse it before timing anything with it.
         */
        private String countdown;
        private Link link;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getHash() {
            return hash;
        }

        public String getCountdown() {
            return countdown;
        }

        public Link getLink() {
            return link;
        }
    }

    /**
     * Where the splash's text sits (x, y) and the address it opens.
     */
    public static class Link {
        private String x;
        private String y;
        private String text;
        private String redirectUrl;
    }

    public static class Upgrade {
        private String title;
        private String content;
        private String version;
        private String cancelBtnText;
        private String confirmBtnText;
        private String downloadUrl;
        /**
         * A primitive, so it holds false whenever the answer never sets it.
         */
        private boolean closable;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getVersion() {
            return version;
        }

        public String getCancelBtnText() {
            return cancelBtnText;
        }

        public String getConfirmBtnText() {
            return confirmBtnText;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public boolean isClosable() {
            return closable;
        }
    }
}
