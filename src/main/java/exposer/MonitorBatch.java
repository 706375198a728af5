/*
 * Validates a list of monitor URLs for one event type and posts each valid one as its own
 * MonitorRequestTask on TaskRunner. Invalid URLs are reported through RejectReporter and skipped.
 * The config is captured once from ConfigRegistry when the batch is built.
 */
package exposer;

import android.net.Uri;
import android.text.TextUtils;

import com.tanx.exposer.achieve.AdMonitorCommitResult;
import com.tanx.exposer.achieve.AdMonitorType;

import java.util.List;

import config.ConfigRegistry;
import config.ExtraParams;
import config.MonitorConfig;
import executor.TaskRunner;
import report.RejectReporter;
import util.ParamsUtil;

public class MonitorBatch {

  public final AdMonitorType type;
  public final List urls;
  public final ExtraParams params;
  public final MonitorConfig config;

  public MonitorBatch(AdMonitorType type, List urls, ExtraParams params) {
    this.type = type;
    this.urls = urls;
    this.params = params;
    this.config = ConfigRegistry.instance.config;
  }

  /**
   * Returns COMMITED even when every URL was rejected; the requests themselves run later on
   * TaskRunner.
   */
  public AdMonitorCommitResult commit() {
    for (String url : (List<String>) urls) {
      String urlHash = ParamsUtil.hash(url);
      if (TextUtils.isEmpty(url) || TextUtils.isEmpty(urlHash)) {
        RejectReporter.report(type, "url_is_empty_or_hash_error", params);
        continue;
      }
      // A URL with no host, such as a relative path, is rejected here.
      String host = Uri.parse(url).getHost();
      if (TextUtils.isEmpty(host)) {
        RejectReporter.report(type, "domain_not_right", params);
        continue;
      }
      // 创建零延迟的任务交给 TaskRunner 执行
      TaskRunner.post(new MonitorRequestTask(this, url, host, urlHash), 0L);
    }
    return AdMonitorCommitResult.COMMITED;
  }
}
