package com.fenvabex.libpromo.view.base;

/**
 * Told when the user taps a promo's install button.
 */
public interface PromoAdActionListener {
    void onClick();

    class EmptyListener implements PromoAdActionListener {
        @Override
        public void onClick() {
        }
    }
}
