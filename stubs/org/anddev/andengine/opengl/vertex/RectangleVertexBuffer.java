// Stand-in for AndEngine GLES1 (not the real engine): only a type for sprite constructors; holds nothing, since nothing is drawn.
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
