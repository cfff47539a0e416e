/* Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi): the base of everything laid
 * over a MapView. */
package com.baidu.mapapi;

public abstract class Overlay {
}
