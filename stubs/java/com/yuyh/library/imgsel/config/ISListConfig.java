// Stand-in for ImageSelector's ISListConfig: how many images may be picked and the picker's title.
// The picker here is the system's, which keeps its own colours, icons and button, so the style
// settings of the Builder are accepted and not used.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public int maxNum = 9;
    public String title;

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnText(String btnText) {
            return this;
        }

        public Builder backResId(int backResId) {
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            return this;
        }

        /** The system picker offers the camera only where it does so itself. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
