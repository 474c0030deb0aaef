/*
 * Implemented by screens that load items. onStart comes before onLoadResult, and the status values
 * arrive as strings, so compare them with equals.
 */
package listeners;

import java.util.ArrayList;

/**
 * Told when a request starts, then given the server's answer: success "1" when the request was
 * read, verifyStatus "-1" when the server refused it (message says why), and the items it sent.
 */
public interface ItemLoadListener {

    void onStart();

    void onLoadResult(String success, String verifyStatus, String message, ArrayList<Object> list);
}
