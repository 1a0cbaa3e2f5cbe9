/*
 * Empty Spring service bean that implements MessageMarkService and adds no methods of its own.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.MessageMarkService;

@Service
public class MessageMarkServiceImpl implements MessageMarkService {}
