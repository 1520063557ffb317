package cn.privenex.sdk.common.eventbus;

import java.util.Observable;
import java.util.Observer;

/**
 * SDK 内部事件总线：观察者注册后，postEvent 的每个 EventMsg 都会在发送线程上同步交给它的 update()。
 */
public class EventBus extends Observable {
    private static final EventBus sInstance = new EventBus();

    public static EventBus get() {
        return sInstance;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unRegister(Observer observer) {
        deleteObserver(observer);
    }

    public void postEvent(EventMsg msg) {
        // Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(msg);
    }
}
