// Stand-in for the editcodeview library (com.bigbangbutton.editcodeview), which no registry serves: only the
// members this app calls.
package com.bigbangbutton.editcodeview;

public interface EditCodeListener {

    /**
     * Called when all the code's digits have been typed.
     */
    void onCodeReady(String code);
}
