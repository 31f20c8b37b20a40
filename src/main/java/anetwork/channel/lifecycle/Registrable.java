package anetwork.channel.lifecycle;

/**
 * 可注册/反注册的组件。
 */
public interface Registrable {
    /**
     * 注册
     */
    public void register();

    /**
     * 反注册
     */
    public void unRegister();
}
