/*
 * Pages through manually created price library entries for a tenant and adds to each one a change
 * percent against its base library. The filter is forced to status NEW and source CREATE. A
 * workflow key in the id filter may first be swapped for the ids stored under that key in Redis.
 * The paged query then runs, and each row is initialised and compared with its base library, which
 * is loaded by primary key.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.hzero.core.redis.RedisHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.app.service.HexiCustomSelectService;
import org.elvivan.source.rfx.domain.repository.HexiCustomSelectRepository;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;

@Service
public class HexiCustomSelectServiceImpl implements HexiCustomSelectService {
    @Autowired
    private HexiCustomSelectRepository hexiCustomSelectRepository;
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private RedisHelper redisHelper;

    //变动百分比格式
    private static final DecimalFormat df = new DecimalFormat("0.00%");

    @Override
    public Page<HexiPriceLibDTO> hexiListManualPriceLibrary(Long tenantId, HexiPriceLibDTO priceLibrary, PageRequest pageRequest) {
        priceLibrary.setTenantId(tenantId);
        priceLibrary.setPriceLibraryStatus("NEW");
        priceLibrary.setPriceSource("CREATE");
        List<String> ids = new ArrayList<>();
        // The first wflId is treated as a Redis key only when it is longer than 20 characters and
        // begins with the 20-character text HexiPriceLibWorkFlow. Any other id list is passed to
        // the query unchanged.
        if (!CollectionUtils.isEmpty(priceLibrary.getWflIds()) && priceLibrary.getWflIds().get(0).length() > 20
                && priceLibrary.getWflIds().get(0).substring(0, 20).equals("HexiPriceLibWorkFlow")) {
            String key = priceLibrary.getWflIds().get(0);
            // If the key has no value, ids stays empty and the id filter is replaced by an empty
            // list.
            String value = redisHelper.strGet(key);
            if (value != null) {
                List<String> result = Arrays.asList(value.split(","));
                for (String str : result) {
                    // Each comma-separated piece goes through Long, so "012,7" becomes "12" and
                    // "7". A non-numeric or blank piece throws NumberFormatException.
                    Long i = Long.valueOf(str);
                    ids.add(i.toString());
                }
            }
            priceLibrary.setWflIds(ids);
        }

        // PageHelper wraps the lambda so the repository select runs with the paging and sorting
        // from pageRequest.
        Page<HexiPriceLibDTO> priceLibraryPage = PageHelper
                .doPage(pageRequest, () -> hexiCustomSelectRepository.selectPriceLibrary(priceLibrary));
        priceLibraryPage.forEach(e -> {
            e.initCopyQuery();
            if (Objects.nonNull(e.getBasePriceLibraryId())) {
                // One primary-key lookup for each row on the page that has a base library id.
                PriceLibrary base =priceLibraryRepository.selectByPrimaryKey(e.getBasePriceLibraryId());
                // The change percent is filled only when the base library exists, has the same
                // currency and a non-zero unit price; otherwise it stays unset.
                if (Objects.nonNull(base) && StringUtils.equals(e.getCurrencyCode(), base.getCurrencyCode())
                        && base.getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
                    // Rounded to four decimals before the percent format: 110.5 against 100
                    // gives 0.1050, shown as "10.50%".
                    BigDecimal res = e.getUnitPrice().subtract(base.getUnitPrice()).divide(base.getUnitPrice(), 4, RoundingMode.HALF_UP);
                    // df is a shared static DecimalFormat, which is not thread-safe, so every use
                    // is serialized on the formatter itself.
                    synchronized (df) {
                        e.setChangePercent(df.format(res));
                    }
                }
            }
        });
        return priceLibraryPage;
    }

}
