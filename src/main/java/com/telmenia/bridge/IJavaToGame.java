package com.telmenia.bridge;

/**
 * Java 层发往游戏层的通道，由游戏 Activity 提供(交给引擎的脚本运行环境)
 */
public interface IJavaToGame {
    /**
     * Called directly on whichever thread calls JavaToGame.sendToGame, with the message as JSON
     * text.
     */
    void sendToGame(String json);
}
