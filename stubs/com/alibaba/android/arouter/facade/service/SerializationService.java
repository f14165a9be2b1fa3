// Stand-in for ARouter (com.alibaba:arouter-api): the service type the *$$ARouter$$Autowired classes
// ask the router for. The app provides no implementation, so the router answers null for it.
package com.alibaba.android.arouter.facade.service;

/**
 * Empty here; ARouter's interface extends IProvider and declares conversion methods such as
 * object2Json and parseObject.
 */
public interface SerializationService {
}
