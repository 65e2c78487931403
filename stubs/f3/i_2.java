// Stand-in for Glide's internal DataFetcherGenerator.FetcherReadyCallback (the decode job a source
// generator reports to): a = data ready, b = fetch failed, l = reschedule on the job's own thread.
package f3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface i_2 {
    void a(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void b(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);

    void l(int runReason);
}
