// Stand-in for ARouter (com.alibaba:arouter-api): implemented by the checked-in
// *$$ARouter$$Autowired classes, which fill a target's fields from its intent extras.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
