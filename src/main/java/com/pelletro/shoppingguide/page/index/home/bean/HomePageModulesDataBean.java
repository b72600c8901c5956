/*
 * An empty data type with no fields or methods.
 */
package com.pelletro.shoppingguide.page.index.home.bean;

public class HomePageModulesDataBean {
}
