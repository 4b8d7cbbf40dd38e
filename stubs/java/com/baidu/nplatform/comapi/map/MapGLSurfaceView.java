// Stand-in for the Baidu SDK's map surface (only named by the code).
package com.baidu.nplatform.comapi.map;

public class MapGLSurfaceView {
}
