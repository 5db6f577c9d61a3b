package com.xm.ark.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/** A layer built from a request, holding the observers its lower layers are given too. */
public abstract class AdChainLoader extends AdStratifyGroup {
    protected ObserverHolder observerHolder;

    /** The observers of a chain. */
    public static class ObserverHolder {
        private final List<Observer> observers = new ArrayList<>();

        public List<Observer> getObservers() {
            return observers;
        }
    }

    public AdChainLoader(AdRequest request) {
        super(request);
    }

    @Override
    protected void addObserver(Observer observer) {
        // Made on the first observer, so a chain nobody observes holds no list.
        if (observerHolder == null) {
            observerHolder = new ObserverHolder();
        }
        observerHolder.getObservers().add(observer);
    }

    /** The position's id as a number, which names its global config item; 0 when it is not one. */
    public int getPositionId() {
        try {
            // A null or non-numeric key, or one past int range, gives 0 rather than throwing.
            return Integer.parseInt(positionKey);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
