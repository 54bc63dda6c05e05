/*
 * Declares one callback that hands three untyped values to its implementer.
 */
package com.miviro.wchu.utils;

public interface CallBack{

    void Values(Object object1,Object object2,Object object3);

}
