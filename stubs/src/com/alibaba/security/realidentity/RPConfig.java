/* Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.realidentity), a sign-in service that can't be had here: the options. */
package com.alibaba.security.realidentity;

public class RPConfig {
    final boolean needSound;

    RPConfig(boolean needSound) {
        this.needSound = needSound;
    }

    public static class Builder {
        private boolean needSound = true;

        public Builder setNeedSound(boolean needSound) {
            this.needSound = needSound;
            return this;
        }

        public RPConfig build() {
            return new RPConfig(needSound);
        }
    }
}
