// Stand-in for the uroad company library's AsyncTask (not served): hands on to Android's AsyncTask.
package com.uroad.image;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
