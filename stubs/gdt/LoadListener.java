// Stand-in for the GDT (Tencent ads) SDK's start listener, which is not served here.
package gdt;

public interface LoadListener {

    void onError();

    void success();
}
