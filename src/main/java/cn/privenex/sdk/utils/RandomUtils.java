package cn.privenex.sdk.utils;

import java.util.Random;

/**
 * 共享的随机数源
 */
public class RandomUtils {

    /**
     * One instance shared by all callers; Random is thread-safe.
     */
    private static final Random RANDOM = new Random();

    public static Random getInstance() {
        return RANDOM;
    }
}
