/*
 * Stands in for the service registry's part that takes a service's extra data at registration: the
 * gateway routes the services publish (name, path pattern, service id), kept in stub_route, one row
 * per route name (a new start replaces it), and read back by anyone.
 */
package org.elvivan.stub.services.registry;

import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/stub/registry/routes")
public class RegistryController {

    private final TableStore store;

    public RegistryController(TableStore store) {
        this.store = store;
    }

    @PostMapping
    public void register(@RequestBody Map<String, Object> route) {
        store.execute("MERGE INTO stub_route (name, path, service_id) KEY (name) VALUES (:name, :path, :serviceId)",
                params("name", route.get("name"), "path", route.get("path"), "serviceId", route.get("serviceId")));
    }

    @GetMapping
    public List<Map<String, Object>> routes() {
        return store.query("SELECT name, path, service_id FROM stub_route ORDER BY name", params());
    }
}
