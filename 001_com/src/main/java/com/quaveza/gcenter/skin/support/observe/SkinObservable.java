package com.quaveza.gcenter.skin.support.observe;

import java.util.ArrayList;

/**
 * Keeps the observers to tell when the skin changes.
 */
public class SkinObservable {
    private final ArrayList<SkinObserver> observers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin(Object arg) {
        SkinObserver[] current;
        synchronized (this) {
            current = observers.toArray(new SkinObserver[0]);
        }
        for (SkinObserver observer : current) {
            observer.updateSkin(this, arg);
        }
    }
}
