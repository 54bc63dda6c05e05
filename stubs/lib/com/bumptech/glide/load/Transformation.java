// Stand-in for Glide's Transformation: changes a loaded resource before it is shown.
package com.bumptech.glide.load;
public interface Transformation<T> { T transform(T resource); }
