// Stands in for material.carousel.CarouselLayoutManager (only cast to).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
}
