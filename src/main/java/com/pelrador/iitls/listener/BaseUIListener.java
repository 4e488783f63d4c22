/*
 * Empty marker type that the UI callback interfaces below extend.
 */
package com.pelrador.iitls.listener;

public interface BaseUIListener {

}
