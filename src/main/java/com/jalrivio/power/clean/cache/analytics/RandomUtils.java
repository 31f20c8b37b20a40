/*
 * Random helpers built on Math.random.
 */
package com.jalrivio.power.clean.cache.analytics;

/**
 * 随机数工具类
 */
public final class RandomUtils {

    /**
     * 随机触发, rate=50,是1/2的概率,rate=75,是3/4的概率
     * @param rate 概率因子
     */
    public static boolean checkRate(final int rate) {
        // result ranges from 0 to 99, so a rate of 0 or less never fires and a rate of 100 or more
        // always fires.
        final int result = (int)(Math.random() * 100);
        new StringBuilder("[RandomUtil]checkRate, result = ").append(result).append(", rate = ").append(rate);
        return result < rate;
    }

    /**
     * 返回 [start, end) 之间的随机整数
     */
    public static int randomInt(final int start, final int end) {
    	// end must exceed start; for example randomInt(5, 8) returns 5, 6 or 7.
    	return start + (int)(Math.random() * (end - start));
    }
}
