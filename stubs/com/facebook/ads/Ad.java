// Stand-in for Facebook Audience Network: an ad, and the load settings that hand it its listener.
package com.facebook.ads;

public interface Ad {
    class LoadConfig<L extends AdListener> {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }

        public LoadConfig<L> withAdListener(L listener) {
            return new LoadConfig<>(listener);
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
