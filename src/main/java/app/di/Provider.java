package app.di;

public interface Provider extends u4.c_2 {
}
